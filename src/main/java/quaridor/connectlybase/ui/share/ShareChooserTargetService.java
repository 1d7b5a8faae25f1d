package quaridor.connectlybase.ui.share;

import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.Chat;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.utils.ImageBindings;
import quaridor.connectlybase.utils.ImageUtils;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.service.chooser.ChooserTarget;
import android.service.chooser.ChooserTargetService;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

@TargetApi(Build.VERSION_CODES.M)
public class ShareChooserTargetService extends ChooserTargetService {

    @Inject ChatProvider chatStore;
    @Inject GroupProvider groupStore;
    @Inject UserRepository userStore;
    @Inject MessageProvider messageStore;
    private List<ChatEntry> chatTargets;

    @Override
    public List<ChooserTarget> onGetChooserTargets(ComponentName targetActivityName, IntentFilter matchedFilter) {

        if (!ConnectlyBase.getInstance().getComponent().getDataStore().isLoggedIn()) {
            return null;
        }

        DaggerShareComponent.builder()
                .appComponent(ConnectlyBase.getInstance().getSession())
                .build()
                .inject(this);

        ComponentName pickComponentName = new ComponentName(
                getPackageName(),
                ShareActivity.class.getCanonicalName());

        loadChatTargets();
        List<ChooserTarget> targets = new ArrayList<>();

        for (ChatEntry entry : chatTargets) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_chat_id", entry.getChat().getChatOnId());
            bundle.putInt("extra_chat_type", entry.getChat().getChatType());
            bundle.putString("extra_chat_title", entry.getTitle());

            Bitmap bitmap = null;
            if (!TextUtils.isEmpty(entry.getPhotoUrl())) {
                bitmap = downloadBitmap(ImageBindings.urlCache.getUrlForWidth(entry.getPhotoUrl(), 200));
            }
            ChooserTarget target = new ChooserTarget(
                    entry.getTitle(),
                    bitmap != null ? Icon.createWithBitmap(bitmap)
                            : Icon.createWithResource(this, R.drawable.app_big),
                    1.0f,
                    pickComponentName,
                    bundle);
            targets.add(target);
        }

        return targets;
    }

    private Bitmap downloadBitmap(String imageUrl) {
        Bitmap bitmap = null;
        try (InputStream input = new URL(imageUrl).openConnection().getInputStream()) {
            Bitmap origBmp = BitmapFactory.decodeStream(input);
            if (origBmp == null) {
                return null;
            }

            int min = origBmp.getWidth() < origBmp.getHeight() ? origBmp.getWidth() : origBmp.getHeight();
            bitmap = ImageUtils.resizeBitmap(origBmp, min, min);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void loadChatTargets() {
        chatTargets = new ArrayList<>();
        chatStore.getAllChats()
                .map(new rx.functions.Func1<List<Chat>, List<ChatEntry>>() {

                    @Override
                    public List<ChatEntry> call(List<Chat> chats) {
                        List<ChatEntry> tempChatEntries = new ArrayList<>();
                        // get proper title
                        for (int i = 0; i < chats.size(); i++) {
                            Chat chat = chats.get(i);
                            String chatTitle = null;
                            String imageUrl = null;
                            long lastActive = 0;

                            if (chat.isP2P()) {
                                BasicUser chatUser = userStore.getCachedUser(chat.getChatOnId());
                                if (chatUser != null) {
                                    chatTitle = chatUser.getFullName();
                                    imageUrl = chatUser.getImageUrl();
                                    lastActive = messageStore.getStoredCountForReceiver(chatUser.getId());
                                }
                            } else if (chat.isGroupOrTopic()) {
                                BasicGroup chatGroup = groupStore.getGroupById(chat.getChatOnId());
                                if (chatGroup != null) {
                                    chatTitle = chatGroup.getName();
                                    imageUrl = chatGroup.getImageUrl();
                                    lastActive = messageStore.getStoredCountForReceiver(chatGroup.getId());
                                }
                            }

                            if (!TextUtils.isEmpty(chatTitle)) {
                                tempChatEntries.add(new ChatEntry(chat, chatTitle, imageUrl, lastActive));
                            }
                        }

                        // sort entries
                        Collections.sort(tempChatEntries); // COMPARES DEFINED IN ENTRY CLASS INNER
                        // keep at most 10 entries
                        if (tempChatEntries.size() > 0) {
                            tempChatEntries = tempChatEntries.subList(0, Math.min(10, tempChatEntries.size()));
                        }

                        return tempChatEntries;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .toBlocking()
                .subscribe(chatEntries -> setChatTargets(chatEntries),
                        throwable -> throwable.printStackTrace());
    }

    void setChatTargets(List<ChatEntry> chatTargets) {
        this.chatTargets = chatTargets;
    }

    class ChatEntry implements Comparable {
        Chat chat;
        String title;
        String photoUrl;
        long lastActive;

        public ChatEntry(Chat chat, String title, String photoUrl, long lastActive) {
            this.chat = chat;
            this.title = title;
            this.photoUrl = photoUrl;
            this.lastActive = lastActive;
        }

        public Chat getChat() {
            return chat;
        }

        public String getTitle() {
            return title;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public long getLastActive() {
            return lastActive;
        }

        @Override
        public int compareTo(Object o) {
            ChatEntry entry = (ChatEntry)o;
            return compareLastActive(entry);
        }

        public int compareLastActive(ChatEntry entry) {
            return Long.compare(entry.getLastActive(), lastActive);
        }
    }
}
