/*
 * Lets the user pick chats to forward a list of messages into, then builds, stores and sends a
 * forwarded copy of each message. createIntent packs the messages and the source chat id into the
 * Intent, and onCreate unwraps them and shows a ShareFragment that reports the picked chats back
 * through onChatsSelected. forwardMessage copies each message for its target chat, clears captions
 * on type 11 attachment messages, and saves the copy through MessageProvider. It then either sends
 * the copy over the socket or, when some file still lacks a URL, hands it to the attachment
 * downloader. With exactly one target chat the activity opens that chat afterwards; with any other
 * number it just closes.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.Chat;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.message.AttachmentMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.PostMessage;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.socket.MessageTypeNames;
import quaridor.connectlybase.data.socket.SocketManager;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.ui.group.GroupDetailActivity;
import quaridor.connectlybase.ui.share.ShareFragment;
import quaridor.connectlybase.ui.share.ShareHostCallbacks;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.JsonUtils;

import org.parceler.Parcels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MessageForwardActivity extends BaseActivity implements BaseToolbarFragment.ToolbarHost, ShareHostCallbacks {


    @Inject User user;
    @Inject MessageProvider messageProvider;
    @Inject SocketManager socketSender;
    @Inject AttachmentDownloader attachmentManager;
    /**
     * Filled by readIntentExtras and iterated by isAllowedToForward, onChatsSelected and
     * forwardAllTo, so it must be set before the fragment is created.
     */
    private ArrayList<Message> forwardMessages;
    private String chatId;

    /**
     * The extra keys "message_list" and "chat_id" must match the ones readIntentExtras reads;
     * Parcels.wrap lets the Message list travel in the Intent as a Parcelable.
     */
    public static Intent createIntent(Context context, List<Message> messages, String chatId) {
        Intent intent = new Intent(context, MessageForwardActivity.class);
        intent.putExtra("message_list", Parcels.wrap(messages));
        intent.putExtra("chat_id", chatId);
        return intent;
    }

    @Override
    protected void beforeCreate() {
        // Fills the @Inject fields; user, messageProvider, socketSender and attachmentManager are
        // all read later by forwardMessage.
        MessageComponent.builder()
                .appComponent(getDataComponent())
                .build()
                .injectForwardActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        setTitle("");
        readIntentExtras(getIntent());
        // Adds the ShareFragment only on first creation; after a configuration change the fragment
        // manager restores the existing one, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            // The third argument is the result of isAllowedToForward, so it is false whenever any
            // message to forward has type 92.
            final ShareFragment fragment = ShareFragment.newInstance(
                    getString(R.string.title_message_forward),
                    false,
                    isAllowedToForward());

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }
    }

    private void readIntentExtras(Intent intent) {
        forwardMessages = Parcels.unwrap(intent.getParcelableExtra("message_list"));
        chatId = getIntent().getStringExtra("chat_id");
    }

    @Override
    protected boolean isTrackingDisabled() {
        // Tracks the screen under the source chat id when one was passed and then returns true;
        // with no chat id it returns false without tracking.
        if(chatId != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), chatId);
            return true;
        } else {
            return false;
        }
    }

    private boolean isAllowedToForward() {
        // Do not allow forwarding if there is any message of post type
        boolean isAllowed = true;
        // Stops at the first type 92 message; an empty list leaves the result true.
        for (Message message : forwardMessages){
            if (message.getMessageType() == 92) {
                isAllowed = false;
                break;
            }
        }

        return isAllowed;
    }

    @Override
    public void onChatsSelected(List<Chat> chats) {
        // One chat: forward everything there and open it. Otherwise, including an empty list, each
        // message goes to each chat in message order (messages A, B to chats X, Y gives A→X, A→Y,
        // B→X, B→Y), and the activity closes with no result set and no chat opened.
        if (chats.size() == 1) {
            forwardAllTo(chats.get(0));
        } else {
            for (Message message: forwardMessages) {
                for (Chat chat: chats) {
                    forwardMessage(chat, message);
                }
            }

            finish();
        }
    }

    private void forwardAllTo(Chat chat) {
        for (Message message : forwardMessages) {
            forwardMessage(chat, message);
        }

        openChatAndFinish(chat);
    }

    private void forwardMessage(Chat toChat, Message message) {
        // createForward builds the copy addressed to the target chat and its chat type, with the
        // current user's id as sender.
        final Message forwarded = message.createForward(user.getId(), toChat.getChatOnId(), toChat.getChatType());
        // The copy is flagged as the first message of the target chat when the provider has no
        // newest message stored for it.
        final Message lastMessage = messageProvider.getNewestMessage(toChat.getChatOnId());
        forwarded.setFirstMessage(lastMessage == null);

        // Captions are cleared before the save, so the stored copy already lacks them.
        clearAttachmentData(forwarded);

        messageProvider.saveMessage(forwarded);
        // process attachment messages
        if (forwarded.getMessageType() == 11) {
            AttachmentMessage attachmentMessage = JsonUtils.fromJson(forwarded.getMessage(), AttachmentMessage.class);
            // Only attachment types accepted by AttachmentDownloader.isAttachmentType get the URL
            // check; other type 11 messages fall through to the socket send as they are.
            if (AttachmentDownloader.isAttachmentType(attachmentMessage.getAttachmentType())) {
                // Type 8 carries a list of files and the other types a single file, so the JSON is
                // parsed with the matching TypeToken.
                if (attachmentMessage.getAttachmentType() == 8) {
                    final AttachmentMessage<List<AttachmentMessage.File>> fileArray = forwarded.getMessageAs(new com.google.gson.reflect.TypeToken<AttachmentMessage<List<AttachmentMessage.File>>>() {
                    });
                    // Stays true only if every file already has a URL; the loop stops at the first
                    // file without one, and the message then goes to
                    // attachmentManager.handleMessage and returns early instead of reaching the
                    // socket send.
                    boolean nothingToDownload = true;
                    for (AttachmentMessage.File file : fileArray.getAttachment()) {
                        if (!file.hasUrl()) {
                            nothingToDownload = false;
                            break;
                        }

                        // Offline paths are cleared on files that have a URL, and the JSON is
                        // rewritten with them before the socket send.
                        file.setOfflinePath(null);
                    }

                    if (nothingToDownload) {
                        forwarded.setMessage(JsonUtils.toJson(fileArray));
                    } else {
                        attachmentManager.handleMessage(forwarded);
                        return;
                    }
                } else {
                    final AttachmentMessage<AttachmentMessage.File> fileArray = JsonUtils.fromJson(forwarded.getMessage(), new com.google.gson.reflect.TypeToken<AttachmentMessage<AttachmentMessage.File>>() {
                    });
                    // A single file without a URL sends the whole message to
                    // attachmentManager.handleMessage and skips the socket send.
                    if (!fileArray.getAttachment().hasUrl()) {
                        attachmentManager.handleMessage(forwarded);
                        return;
                    }

                    fileArray.getAttachment().setOfflinePath(null);
                    forwarded.setMessage(JsonUtils.toJson(fileArray));
                }
            }
        } else if (forwarded.getMessageType() == 92) {
            boolean nothingToDownload = true;
            // copy() gives a separate PostMessage whose JSON replaces the forwarded body and is
            // saved before its attachments are checked.
            final PostMessage postMessage = forwarded.getMessageAs(PostMessage.class).copy();
            forwarded.setMessage(JsonUtils.toJson(postMessage));
            messageProvider.saveMessage(forwarded);
            // Same rule as the file list: one attachment without a URL routes the message to the
            // downloader; otherwise offline paths are cleared and the body is rewritten.
            for (PostMessage.Attachment attachment : postMessage.getAttachments()) {
                if (!attachment.hasUrl()) {
                    nothingToDownload = false;
                    break;
                }

                attachment.setOfflinePath(null);
            }

            if (nothingToDownload) {
                forwarded.setMessage(JsonUtils.toJson(postMessage));
            } else {
                attachmentManager.handleMessage(forwarded);
                return;
            }
        }

        // Reached only when no branch returned early; the socket event name is looked up from the
        // message type through MessageTypeNames.
        socketSender.sendMessage(MessageTypeNames.nameOf(forwarded.getMessageType()), forwarded);
    }

    @Override
    public void applyWindowInsets() {

    }

    @Override
    public void onShareDone() {

    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /**
     * Only type 11 messages are touched; every caption in a type 8 file list, or the single file's
     * caption, is set to null and the body is serialized back to JSON.
     */
    private void clearAttachmentData(Message message) {
        if (message.getMessageType() == 11) {
            final AttachmentMessage attachmentMessage = JsonUtils.fromJson(message.getMessage(), AttachmentMessage.class);
            if (attachmentMessage.getAttachmentType() == 8) {
                final AttachmentMessage<List<AttachmentMessage.File>> fileArray = message.getMessageAs(new com.google.gson.reflect.TypeToken<AttachmentMessage<List<AttachmentMessage.File>>>() {});
                for (AttachmentMessage.File file:fileArray.getAttachment()) {
                    file.setCaptionName(null);
                }
                message.setMessage(JsonUtils.toJson(fileArray));
            } else {
                final AttachmentMessage<AttachmentMessage.File> mess = JsonUtils.fromJson(message.getMessage(), new com.google.gson.reflect.TypeToken<AttachmentMessage<AttachmentMessage.File>>() {});
                final AttachmentMessage.File file = mess.getAttachment();
                file.setCaptionName(null);
                message.setMessage(JsonUtils.toJson(mess));
            }
        }
    }

    private void openChatAndFinish(Chat chat) {
        // P2P chats open PersonalChatActivity with the chat's id as extra_user_id; all other chats
        // open GroupDetailActivity with it as group_id.
        final Intent openChat = chat.isP2P() ?
                new Intent(getApplicationContext(), PersonalChatActivity.class)
                        .putExtra("extra_user_id", chat.getChatOnId()) :

                new Intent(getApplicationContext(), GroupDetailActivity.class)
                        .putExtra("group_id", chat.getChatOnId());

        startActivity(openChat);
        // RESULT_OK is set only on this single-chat path; the multi-chat path in onChatsSelected
        // finishes without a result.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
