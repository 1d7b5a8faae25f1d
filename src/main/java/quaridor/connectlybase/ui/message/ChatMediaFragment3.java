/*
 * Shows a chat's messages of type 92 as a newest-first list with no text box and no date headers,
 * and shows a centred text when the list is empty. loadMessages picks a source by chat type. On an
 * IO thread it attaches each message's newest message and counts, sorts the list and acks some of
 * the messages from others, then hands the result to displayMessages on the main thread. New and
 * updated type 92 events from the Otto bus simply rerun loadLatestMessages. onViewCreated must run
 * before any load result arrives, because displayMessages uses the empty view it creates.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.Chat;
import quaridor.connectlybase.data.api.model.ChatTheme;
import quaridor.connectlybase.data.api.model.event.MessageStatusChangeEvent;
import quaridor.connectlybase.data.api.model.event.NewMessageEvent;
import quaridor.connectlybase.data.api.model.event.UpdateMessageEvent;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.utils.EventTracker;

import org.parceler.Parcels;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import rx.schedulers.Schedulers;

public class ChatMediaFragment3 extends ChatFragment {

    public static ChatMediaFragment3 newInstance(Chat chat, ChatTheme chatTheme,
            boolean _updateChatBackground, boolean _chatBlocked) {

        if (chat == null) {
            // A missing chat falls back to this placeholder of type 4, which later selects the
            // all-messages branch in loadMessages and hides the add menu item.
            chat = new Chat("chat.global.id", 4);
        }

        ChatMediaFragment3 chatFragment = new ChatMediaFragment3();
        Bundle arguments = new Bundle();
        arguments.putParcelable("chat", Parcels.wrap(chat));
        // onPrepareOptionsMenu reads is_chat_blocked back under the same key, so renaming it on
        // one side only silently yields the false default there.
        arguments.putSerializable("chat_theme", chatTheme);
        arguments.putBoolean("set_background_image", _updateChatBackground);
        arguments.putBoolean("is_chat_blocked", _chatBlocked);
        chatFragment.setArguments(arguments);

        return chatFragment;
    }

    private TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Type 4 chats show both member and admin names, type 3 chats only admin names, and any
        // other type neither.
        messageAdapter.setShowMemberNames(this.chat.getChatType() == 4);
        messageAdapter.setShowAdminNames(this.chat.getChatType() == 4 ||
                this.chat.getChatType() == 3);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Let's hide the text box for the feed.
        binding.bottomLayout.setVisibility(View.GONE);

        ((FrameLayout.LayoutParams) binding.contentFrame.getLayoutParams())
                .bottomMargin = 0;

        // Stack-from-end is turned off so the list starts at the top, matching the newest-first
        // order produced by shareMessages.
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.messages
                .getLayoutManager();
        layoutManager.setStackFromEnd(false);

        // Add the empty view.
        emptyView = new TextView(getActivity());
        // The empty view is created here, and displayMessages sets its visibility on every call,
        // so no result may be displayed before this method has run.
        emptyView.setText(R.string.empty_posts);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        binding.contentFrame.addView(emptyView, params);

        ChatAdapter adapter = (ChatAdapter) binding.messages.getAdapter();
        adapter.setShowDateHeaders(false);
        adapter.setShowSeenState(true);
    }

    @Override
    protected void loadLatestMessages() {
        // Both new and updated message events call this, so every refresh asks for 100 messages
        // again and reports 0 already loaded.
        loadMessages(100L, 0L);
    }

    @Override
    protected void loadMessages(long loadCount, final long loadedCount) {
        rx.Observable<List<Message>> observable;
        long count;

        // Only type 92 is queried, for both the total count and the observed list, matching the
        // filters in onNewMessage and onUpdateMessage.
        int[] availableTypes = new int[]{92};

        if (this.chat.getChatType() == 4) {
            // count is read synchronously on the calling thread before subscribing and is captured
            // by the subscriber; only the list itself is loaded on the IO scheduler.
            count = messageProvider.getTotalCountByTypes(availableTypes);
            observable = messageProvider.observeMessagesByTypes(0, loadCount, availableTypes);
        } else {
            // Other chat types query by receiver: the chat's own id, plus each child group id for
            // type 3, so a type 3 chat with two child groups queries three receivers.
            List<String> receiverIds = new ArrayList<>();
            receiverIds.add(this.chat.getChatOnId());

            if (this.chat.getChatType() == 3) {
                receiverIds.addAll(groupProvider.getChildGroupIds(this.chat.getChatOnId()));
            }

            count = messageProvider.getTotalCountForReceivers(receiverIds, this.chat.getChatType(),
                    availableTypes);

            observable = messageProvider.observeMessagesForReceivers(receiverIds,
                    this.chat.getChatType(), 0, loadCount, availableTypes);
        }

        subscriptions.add(
                observable
                        .map(messages -> {
                            // Runs on the IO thread and enriches and sorts each emitted list
                            // before the ack step sees it.
                            return unstarMessages(messages);
                        })
                        .doOnNext(messages -> {
                            starMessages(messages);
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(messages -> {
                            // Each emission of the observable redisplays the whole list on the
                            // main thread.
                            applyMessages(count, loadedCount, messages);
                        })
        );
    }

    // Attaches the newest message, the stored count and the unread count to every message.
    private List unstarMessages(List messages) {
        // Each message costs three provider queries here, all on the IO thread, before the list is
        // sorted.
        for (Message lastMessage : (List<Message>) messages) {
            lastMessage.setLastMessage(messageProvider
                    .getNewestMessage(lastMessage.getId()));
            lastMessage.setMessageCount(messageProvider
                    .getStoredCountForReceiver(lastMessage.getId()));
            lastMessage.setUnreadCount(messageProvider.getUnreadCount(
                    lastMessage.getId(), 4));
        }

        return shareMessages(messages);
    }

    private void starMessages(List messages) {
        List<String> unreadMessages = new ArrayList<>();

        for (int i = 0; i < messages.size(); i++) {
            Message message = (Message) messages.get(i);

            // A message is acked only when someone other than the current user sent it and its
            // status is not 3.
            if (!message.isSentBy(currentUser.getId())) {
                if (message.getStatus() != 3) {
                    unreadMessages.add(message.getId());
                }
            }
        }

        // sendAcks is called even when no message qualifies, with an empty array.
        sendAcks(unreadMessages.toArray(new String[unreadMessages.size()]));
    }

    private void applyMessages(long count, long loadedCount, List messages) {
        displayMessages(messages, count, loadedCount, null);
    }

    // Sorts the messages by the time of their newest message, newest first.
    private List<Message> shareMessages(List<Message> messages) {
        Map<String, Long> unsortedMap = new HashMap<>();

        for (Message msg : messages) {
            // The sort time defaults to the message's own time for the current user and is
            // replaced by its newest message's time when one was attached in unstarMessages.
            long time = msg.getTimeFor(currentUser.getId());

            Message lastMessage = msg.getLastMessageAs(Message.class);;

            if (lastMessage != null) {
                time = lastMessage.getTimeFor(currentUser.getId());
            }

            // Keys are message ids, so messages sharing an id collapse into one entry and only the
            // first such message is output.
            unsortedMap.put(msg.getId(), time);
        }

        Set<Entry<String, Long>> set = unsortedMap.entrySet();
        List<Entry<String, Long>> list = new ArrayList<Entry<String, Long>>(set);
        Collections.sort(list, new Comparator<Entry<String, Long>>() {
            public int compare(Entry<String, Long> o1, Entry<String, Long> o2) {
                // Comparing the second value to the first gives descending order; for times A=100,
                // B=300 and C=200 the result is B, C, A, and equal times keep the HashMap's
                // iteration order.
                return (o2.getValue()).compareTo(o1.getValue());
            }
        });

        List<Message> sortedMessages = new ArrayList<>();

        // The id lookup scans the whole input for each entry, so this step grows with the square
        // of the list size.
        for (Entry<String, Long> pair : list) {
            for (Message message : messages) {
                if (message.getId().equals(pair.getKey())) {
                    sortedMessages.add(message);
                    break;
                }
            }
        }

        return sortedMessages;
    }

    @Override
    protected void displayMessages(List<Message> messages, long count, long loadedCount,
            Message newMessage) {
        // Cleared before the base call, so ChatFragment sees no pending scroll to the end when it
        // displays this list.
        pendingScrollToEnd = false;
        super.displayMessages(messages, count, loadedCount, newMessage);

        // If the messages are empty let's show the empty view and hide the
        // 'Load more'.
        if (messages.isEmpty()) {
            this.emptyView.setVisibility(View.VISIBLE);
            loadMoreBinding.getRoot().setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.GONE);
            // Load more stays visible only while fewer messages are shown than the stored total:
            // 100 shown of 150 keeps it, 150 of 150 hides it.
            loadMoreBinding.getRoot().setVisibility(
                    messages.size() >= count ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onNewMessage(NewMessageEvent event) {
        if (event.message.getMessageType() != 92) {
            return;
        }

        // Type 4 chats reload on any type 92 message; other chats reload only when the message's
        // other party, seen from the current user, is this chat's id.
        if (this.chat.getChatType() == 4 ||
                event.message.getOtherParty(currentUser.getId()).equals(
                        this.chat.getChatOnId())) {
            loadLatestMessages();
        }
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onUpdateMessage(UpdateMessageEvent event) {
        if (event.message.getMessageType() != 92) {
            return;
        }

        ChatAdapter adapter = (ChatAdapter) binding.messages.getAdapter();
        // Updates arriving before an adapter exists, or for messages not in the adapter, are
        // ignored instead of triggering a reload.
        if (adapter == null || adapter.findMessageById(event.message.getId()) == null) {
            return;
        }

        // Update the chat list.
        loadLatestMessages();
    }

    @Override
    @com.squareup.otto.Subscribe
    public void onMessageStatusChange(MessageStatusChangeEvent event) {
        // Declared here with the Otto Subscribe annotation and leaves all handling to
        // ChatFragment.
        super.onMessageStatusChange(event);
    }

    /**
     * Left empty, so ChatFragment's scroll handling is not set up for this fragment.
     */
    @Override
    public void setupScrollHandling() {
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The blocked flag comes from the arguments set in newInstance and defaults to false; the
        // add item shows only in unblocked chats whose type is not 4.
        boolean _chatBlocked = getArguments().getBoolean("is_chat_blocked",
                false);
        menu.findItem(R.id.action_add).setVisible(
                this.chat.getChatType() != 4 &&
                        !_chatBlocked
        );
    }

    // ///////////////////////////////////////////////////////////////////////
    // Menu
    // ///////////////////////////////////////////////////////////////////////

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            // The add item opens a post and consumes the selection; every other item goes to
            // ChatFragment.
            openPost();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean isScreenTracked() {
        // With a chat, the screen is tracked under the class name and chat id and true is
        // returned; without one nothing is tracked and false is returned.
        if (this.chat != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(),
                    this.chat.getChatOnId());
            return true;
        }

        return false;
    }
}
