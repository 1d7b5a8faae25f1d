/*
 * Takes chat events, either live from the socket or replayed from a notification batch, and routes
 * each one by its event name to a handler. The handlers parse the JSON payload, update stored
 * messages, themes, presence or preferences, and post events on the HandlerBus. They show a
 * notification only when the related conversation id is not pending on the bus.
 * HandledEventProvider drops repeated event ids, and the timestamp of every event, handled or
 * dropped, is saved as the last sync time. startSync uses that time to fetch missed events and
 * feed them back through handleSocketEvent. A static LOCK makes the check-then-save steps on
 * stored messages run one at a time between new-message handling and status updates.
 */
package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.R;
import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.UserSession;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.ChatTheme;
import quaridor.connectlybase.data.api.model.GroupInvite;
import quaridor.connectlybase.data.api.model.Mention;
import quaridor.connectlybase.data.api.model.MessageLikeEvent;
import quaridor.connectlybase.data.api.model.NotificationEvent;
import quaridor.connectlybase.data.api.model.PersonalResourceCountChangedEvent;
import quaridor.connectlybase.data.api.model.RejectGroupInvite;
import quaridor.connectlybase.data.api.model.Resource;
import quaridor.connectlybase.data.api.model.SystemEvent;
import quaridor.connectlybase.data.api.model.UpdateEvent;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.UserSearchResponse;
import quaridor.connectlybase.data.api.model.UserStatus;
import quaridor.connectlybase.data.api.model.event.GroupInviteEvent;
import quaridor.connectlybase.data.api.model.event.GroupUserMessageStatusChangeEvent;
import quaridor.connectlybase.data.api.model.event.MessageStatusChangeEvent;
import quaridor.connectlybase.data.api.model.event.NewMessageEvent;
import quaridor.connectlybase.data.api.model.event.ResourceEvent;
import quaridor.connectlybase.data.api.model.event.TypingEvent;
import quaridor.connectlybase.data.api.model.event.UpdateMessageEvent;
import quaridor.connectlybase.data.api.model.event.UserMentionSearchResultEvent;
import quaridor.connectlybase.data.api.model.event.UsersProfileUpdateEvent;
import quaridor.connectlybase.data.api.model.message.AggregationMessage;
import quaridor.connectlybase.data.api.model.message.AnnouncementMessage;
import quaridor.connectlybase.data.api.model.message.CustomFormMessage;
import quaridor.connectlybase.data.api.model.message.EventMessage;
import quaridor.connectlybase.data.api.model.message.LikeDislikePollMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.MultiChoiceMessage;
import quaridor.connectlybase.data.api.model.message.PanelMessage;
import quaridor.connectlybase.data.api.model.message.PostMessage;
import quaridor.connectlybase.data.api.model.message.SingleChoiceMessage;
import quaridor.connectlybase.data.api.model.message.TaskMessage;
import quaridor.connectlybase.data.api.model.message.UserIntroductionMessage;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.ChatThemeProvider;
import quaridor.connectlybase.data.provider.HandledEventProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.provider.UserStatusRepository;
import quaridor.connectlybase.data.socket.SocketManager;
import quaridor.connectlybase.ui.custommessage.response.AnnouncementDialogActivity;
import quaridor.connectlybase.ui.notification.NotificationHelper;
import quaridor.connectlybase.utils.AppPreferences;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.JsonUtils;
import quaridor.connectlybase.utils.TimeUtils;
import timber.log.Timber;
import org.parceler.Parcels;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import dagger.Lazy;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

/**
 * Built by Dagger through the package-private injected constructor, so every field below is filled
 * only when the instance comes from the injection graph.
 */
public class ChatEventHandler {
    /**
     * Static, so it is shared by every instance: it makes the read-compare-write steps in
     * handleNewMessage and updateMessageStatus run one at a time, so an ack's status change cannot
     * be lost between another thread's exists check and its save.
     */
    private static final Object LOCK = new Object();
    @Inject
    UserSession syncState;
    @Inject
    ConnectlyApi api;
    @Inject
    MessageProvider messageProvider;
    @Inject
    HandlerBus eventBus;
    @Inject
    NotificationHelper notifier;
    @Inject
    ChatProvider accountProvider;
    /**
     * Used throughout to tell the user's own messages and actions from other people's, which
     * decides notifications, the announcement dialog and the recipient id.
     */
    @Inject
    User currentUser;
    @Inject
    UpdateEventHandler updateEventHandler;
    @Inject
    SystemEventHandler systemEventHandler;
    @Inject
    Context context;
    @Inject
    Handler mainHandler;
    @Inject
    AttachmentDownloader attachmentManager;
    @Inject
    UserRepository profileProvider;
    @Inject
    UserStatusRepository presenceProvider;
    @Inject
    ChatThemeProvider chatThemeProvider;
    /**
     * Holds the "last_sync_time" long that saveLastSyncTime writes and fetchLastSyncEvents reads.
     */
    @Inject
    SharedPreferences syncPreferences;
    /**
     * Records event ids that have already been processed; it is checked both for socket event ids
     * and for the inner UpdateEvent ids of some payloads.
     */
    @Inject
    HandledEventProvider handledEventProvider;
    /**
     * Resolved only on the first get(); every outgoing ack, response and local message goes
     * through its emitQueued.
     */
    @Inject
    Lazy<SocketManager> socketClient;
    @Inject
    AppPreferences appState;

    /**
     * Set by startSync and cleared by stopSync; handleNotifications reports sync finished only
     * when this is true at the end of a batch.
     */
    public boolean syncing = false;

    /**
     * Empty because all dependencies arrive by field injection.
     */
    @Inject
    ChatEventHandler() {
    }

    /**
     * Dispatch entry for both live socket events and replayed notifications. Example: event id
     * "e1" already recorded and named "msg_10" is logged and skipped, but its timestamp is still
     * saved; the same id named "msg_ack" is processed again.
     */
    public void handleSocketEvent(final String eventId, final String rawPayload, final String eventName,
                                  long timestamp) {
        // acks and likes may legitimately arrive more than once
        if (handledEventProvider.isHandled(eventId) && !eventName.equals("msg_ack") && !eventName.equals("message_like")) {
            // The payload is only logged here; no handler runs for a duplicate.
            Timber.d("Duplicate event " + eventName + " : " + eventId + " : " + rawPayload);
            saveLastSyncTime(timestamp);
        } else {
            // Recorded before dispatch, so if a handler throws, the id stays marked and a
            // redelivery of the same event takes the duplicate branch.
            handledEventProvider.markHandled(eventId);
            // A name that matches no case does nothing, but its id is still marked handled and its
            // timestamp still saved.
            switch (eventName) {
                // Every plain "msg_<n>" name goes through handleNewMessage with the name kept.
                // Only "msg_20", "msg_common" and "msg_92" get extra type-specific steps there.
                case "msg_10":
                    handleNewMessage(eventName, rawPayload);
                    break;
                case "msg_30":
                    Log.d("LIKE_DISLIKE_POLL:::", rawPayload);
                    handleNewMessage(eventName, rawPayload);
                    break;
                case "msg_40":
                    handleNewMessage(eventName, rawPayload);
                    break;
                case "msg_50":
                    handleNewMessage(eventName, rawPayload);
                    break;
                case "msg_60":
                    handleNewMessage(eventName, rawPayload);
                    break;
                case "msg_70":
                    handleNewMessage(eventName, rawPayload);
                    break;
                case "msg_90":
                    handleNewMessage(eventName, rawPayload);
                    break;
                case "msg_91":
                    handleNewMessage(eventName, rawPayload);
                    break;
                case "msg_12":
                    // The literal equals eventName, so this case behaves like the others.
                    handleNewMessage("msg_12", rawPayload);
                    break;
                case "msg_20":
                    handleNewMessage(eventName, rawPayload);
                    break;
                case "msg_92":
                    handleNewMessage(eventName, rawPayload);
                    break;
                case "msg_20_result":
                    // Each "_result" name carries a result for a message that is already stored
                    // and is parsed into its own Result class; the handlers ignore a null parse.
                    handleAnnouncementResult(JsonUtils.fromJson(rawPayload, AnnouncementMessage.Result.class));
                    break;
                case "msg_110_result":
                    handleCustomFormResult(JsonUtils.fromJson(rawPayload, CustomFormMessage.Result.class));
                    break;
                case "msg_40_result":
                    handleSingleChoiceResult(JsonUtils.fromJson(rawPayload, SingleChoiceMessage.Result.class));
                    break;
                case "msg_91_result":
                    // Both "msg_91_result" and "msg_90_result" go to the task handler, which also
                    // emits a panel message.
                    handleTaskResult(JsonUtils.fromJson(rawPayload, TaskMessage.Result.class));
                    break;
                case "msg_50_result":
                    handleMultiChoiceResult(JsonUtils.fromJson(rawPayload, MultiChoiceMessage.Result.class));
                    break;
                case "msg_60_result":
                    applyAggregationResult(JsonUtils.fromJson(rawPayload, AggregationMessage.Result.class));
                    break;
                case "msg_30_result":
                    handleLikeDislikePollResult(JsonUtils.fromJson(rawPayload, LikeDislikePollMessage.Result.class));
                    break;
                case "msg_90_result":
                    handleTaskResult(JsonUtils.fromJson(rawPayload, TaskMessage.Result.class));
                    break;
                case "msg_70_result":
                    handleEventResult(JsonUtils.fromJson(rawPayload, EventMessage.Result.class));
                    break;
                case "msg_110":
                    handleNewMessage(eventName, rawPayload);
                    break;
                case "msg_ack":
                    handleAck(JsonUtils.fromJson(rawPayload, Message.Ack.class));
                    break;
                case "msg_common":
                    handleNewMessage("msg_common", rawPayload);
                    break;
                case "user_group_msg_ack":
                    handleGroupAck(JsonUtils.fromJson(rawPayload, Message.Ack.class));
                    break;
                case "update_notification":
                // These two names share one parse. The UpdateEvent's own id is checked as well, so
                // the same update delivered under a different socket event id still runs only
                // once.
                case "invitation":
                    UpdateEvent event = JsonUtils.fromJson(rawPayload, UpdateEvent.class);
                    if (event != null && !handledEventProvider.isHandled(event.getId())) {
                        handledEventProvider.markHandled(event.getId());
                        handleUpdateEvent(event);
                    }
                    break;
                case "user_update":
                    handleProfileUpdate(JsonUtils.fromJson(rawPayload, String[].class));
                    break;
                case "mention_user":
                    handleMention(JsonUtils.fromJson(rawPayload, Mention.class));
                    break;
                case "theme-updated":
                    saveChatTheme(JsonUtils.fromJson(rawPayload, ChatTheme.class));
                    break;
                case "theme-removed":
                    removeChatTheme(JsonUtils.fromJson(rawPayload, ChatTheme.class));
                    break;
                case "message_like":
                    // Reuses the local declared in the case above. The inner id is marked but
                    // never checked, so every like update is applied; each one overwrites the
                    // stored count.
                    event = JsonUtils.fromJson(rawPayload, UpdateEvent.class);
                    if (event != null) {
                        handledEventProvider.markHandled(event.getId());
                        handleMessageLike(event);
                    }
                    break;
                case "invitation_rejected":
                    handleRejectedInvite(JsonUtils.fromJson(rawPayload, RejectGroupInvite.class));
                    break;
                case "typing":
                    handleTyping(JsonUtils.fromJson(rawPayload, TypingEvent.class));
                    break;
                case "user_online_status_changed":
                    handleUserStatus(JsonUtils.fromJson(rawPayload, UserStatus.class));
                    break;
                case "require_application_update":
                    requireAppUpdate();
                    break;
                case "search_user":
                    handleUserSearchResult(JsonUtils.fromJson(rawPayload, UserSearchResponse.class));
                    break;
                case "personal_resource_count_changed":
                    // Same inner-id check as for update notifications, applied to resource-count
                    // changes.
                    UpdateEvent continuousVersionEvent = JsonUtils.fromJson(rawPayload, UpdateEvent.class);
                    if (continuousVersionEvent != null && !handledEventProvider.isHandled(continuousVersionEvent.getId())) {
                        handledEventProvider.markHandled(continuousVersionEvent.getId());
                        handlePersonalResourceCountChanged(continuousVersionEvent);
                    }
                    break;
                case "system_event":
                    SystemEvent systemEvent = JsonUtils.fromJson(rawPayload, SystemEvent.class);
                    if (systemEvent != null) {
                        // Gets the socket event id rather than an inner id.
                        systemEventHandler.handleEvent(eventId, systemEvent);
                    }
                    break;

                case "msg_100":
                    handleNewMessage(eventName, rawPayload);
                    break;
                case "msg_100_result":
                    handleUserIntroductionResult(JsonUtils.fromJson(rawPayload, UserIntroductionMessage.Result.class));
                    break;
            }
            // Reached only when the handler returns normally; an exception thrown above skips
            // saving this timestamp.
            saveLastSyncTime(timestamp);
        }
    }

    /**
     * Handles any new message
     */
    public void handleNewMessage(final String eventName, final Object rawPayload) {
        // The payload must be a String; the Object type lets other callers pass it, but any other
        // type fails the cast.
        Message message = JsonUtils.fromJson((String) rawPayload, Message.class);
        // A malformed message is dropped without an ack or any bus event.
        if (Message.isWellFormed(message)) {
            //Message should be valid at this point
            sendAck(message.getId());
            // The server's sent time is replaced with the local receive time before saving.
            message.setSentTime(TimeUtils.now());
            // Decided under LOCK; only a new message gets type-specific handling, a
            // NewMessageEvent and possibly a notification.
            final boolean insertion;
            // The exists check and the save run as one step, so two copies of the same message
            // handled at the same time produce only one insertion and one notification.
            synchronized (LOCK) {
                insertion = !messageProvider.messageExists(message);

                if (insertion) {
                    // Runs before saveMessage, so changes made here, such as an announcement's
                    // status 3, are what gets stored.
                    handleMessageByType(eventName, message);
                }

                if (!insertion) {
                    // Example: stored status 3 and incoming status 2 store 3, so a redelivered
                    // message never lowers progress already recorded by acks.
                    Message existing = messageProvider.getMessage(message.getId());
                    if (existing != null && message.getStatus() < existing.getStatus()) {
                        //Keep the higher stored status
                        message.setStatus(existing.getStatus());
                    }
                }
                // Saved in both cases: a new message is inserted, and a known one is replaced with
                // the merged status.
                messageProvider.saveMessage(message);
            }
            // Bus posts and notifications run outside the lock, after the save is done.
            if (insertion) {
                eventBus.postOnHandler(new NewMessageEvent(eventName, message));
                // Notifies only for messages from other users whose conversation id, picked by
                // getRecipientId, is not pending on the bus.
                if (!message.isSentBy(currentUser.getId()) && !isEventHandled(getRecipientId(message))) {
                    notifier.showMessageNotification(message);
                }
            } else {
                eventBus.postOnHandler(new UpdateMessageEvent(message));
            }
        }
    }

    /**
     * Tells the server the message was received, using status 2 and a fresh random event id; it is
     * emitted through the queue, not sent directly.
     */
    private void sendAck(String messageId) {
        Message.Ack ack = new Message.Ack(2, messageId);
        socketClient.get().emitQueued(AppUtils.randomId(), "msg_ack", ack);
    }

    /**
     * Called only for messages not yet stored, so attachment downloads and announcement dialogs
     * happen once per message.
     */
    private void handleMessageByType(String eventName, Message message) {
        if (eventName.equals("msg_20")) {
            handleAnnouncement(message);
        } else if (eventName.equals("msg_common")) {
            downloadAttachments(message);
        } else if (eventName.equals("msg_92")) {
            downloadPostAttachments(message);
        }

        // chat type 4 is a discussion
        if (message.getChatType() == 4) {
            // A discussion reply also updates its parent thread's summary.
            onNewMessageInDiscussion(message);
        }
    }

    /**
     * The parent thread is the stored message whose id equals the reply's receiver. Both counts
     * add 1 because the reply is not saved yet when this runs. Example: 5 stored replies and 2
     * unread give 6 and 3. The updated thread is only posted on the bus, not saved.
     */
    private void onNewMessageInDiscussion(Message message) {
        if (!isEventHandled(getRecipientId(message))) {
            final Message thread = messageProvider.getMessage(message.getReceiver());
            Timber.d("onNewMessageInDiscussion:  " + JsonUtils.toJson(thread));
            if (thread != null) {
                thread.setLastMessage(message);
                thread.setMessageCount(messageProvider.getStoredCountForReceiver(message.getReceiver()) + 1L);
                thread.setUnreadCount(messageProvider.getUnreadCount(message.getReceiver(), 4) + 1L);
                eventBus.postOnHandler(new UpdateMessageEvent(thread));
            }
        }
    }

    private void downloadAttachments(Message message) {
        attachmentManager.downloadIfAllowed(message);
    }

    private void downloadPostAttachments(Message message) {
        attachmentManager.downloadPostAttachments(message);
    }

    /**
     * Applies only to announcements from others, which are marked status 3 before saving. When the
     * conversation id is pending on the bus, a response is sent at once; otherwise a dialog
     * activity opens with the message wrapped by Parceler.
     */
    private void handleAnnouncement(Message message) {
        if (!message.isSentBy(currentUser.getId())) {
            message.setStatus(3);
            if (!eventBus.isPending(message.getOtherParty(currentUser.getId()))) {
                Intent intent = new Intent(context, AnnouncementDialogActivity.class);
                intent.putExtra("announcement_message", Parcels.wrap(message));
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context that is not
                // an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                sendAnnouncementResponse(message);
            }
        }
    }

    /**
     * Also called from outside this class; the response carries the message id, the current time
     * and the current user id under the "msg_20_response" event name.
     */
    public void sendAnnouncementResponse(Message message) {
        AnnouncementMessage.Response response = new AnnouncementMessage.Response();
        response.id = message.getId();
        response.time = TimeUtils.now();
        response.userId = currentUser.getId();
        socketClient.get().emitQueued(AppUtils.randomId(), "msg_20_response", response);
    }

    // In one-to-one chats (type 1) a received message belongs to the sender's conversation
    private String getRecipientId(Message message) {
        // Example: in chat type 1, a message from "u2" received by "u1" gives "u2"; a message "u1"
        // sent, or any other chat type, gives the receiver.
        return message.getChatType() == 1 && !message.isSentBy(currentUser.getId()) ?
                message.getSender() : message.getReceiver();
    }

    /**
     * Despite the name, it receives a conversation or receiver id and asks the bus whether it is
     * pending; true suppresses notifications at every call site.
     */
    private boolean isEventHandled(String eventName) {
        return eventBus.isPending(eventName);
    }


    /**
     * One status applies to every id in the ack; each id is updated on its own.
     */
    public void handleAck(Message.Ack ack) {
        String[] ids = ack.getMessageIds();
        for (String id : ids) {
            updateMessageStatus(id, ack.getStatus());
        }
    }

    /**
     * Status only moves up. Example: stored 2 with target 3 updates and posts an event; target 1
     * or 2 does nothing. The event is posted only when the provider reports the update succeeded.
     */
    public void updateMessageStatus(String messageId, int targetStatus) {
        boolean updated = false;
        Message message;
        synchronized (LOCK) {
            message = messageProvider.getMessage(messageId);
            if (message != null && message.getStatus() < targetStatus) {
                message.setStatus(targetStatus);
                updated = messageProvider.updateMessage(message);
            }
        }
        if (updated) {
            eventBus.postOnHandler(new MessageStatusChangeEvent(message));
        }

    }

    /**
     * Only posts an event per id; the stored message and its status are not changed here.
     */
    private void handleGroupAck(Message.Ack ack) {
        String[] ids = ack.getMessageIds();
        for (String id : ids) {
            Message message = messageProvider.getMessage(id);
            eventBus.postOnHandler(new GroupUserMessageStatusChangeEvent(message));
        }
    }

    /**
     * Picks a branch by the inner event name: invitations, resource added, resource removed, and
     * everything else goes to updateEventHandler.
     */
    public void handleUpdateEvent(UpdateEvent event) {
        if (event.getEvent().equals("invitation")) {
            GroupInvite invite = event.getDataAs(GroupInvite.class);
            // The numeric group id is turned into a String so it can be compared with the bus's
            // pending ids.
            if (!eventBus.isPending(String.valueOf(invite.getGroupId()))) {
                notifier.showGroupInviteNotification(invite);
            }
            // Posted whether or not a notification was shown.
            eventBus.postOnHandler(new GroupInviteEvent(invite));
        } else if (event.getEvent().equals("resource-added")) {
            // Post messages (type 92) keep one resource id per attachment inside their JSON body; other
            // types store the resource id on the message.
            Resource resource = event.getDataAs(Resource.class);
            //update message and notify
            if (resource != null && resource.getMessageId() != null) {
                // The owning message may not be stored locally; in that case only the notification
                // and ResourceEvent below happen.
                Message message = messageProvider.getMessage(resource.getMessageId());
                if (message != null) {
                    // message type 92 is a post
                    if (message.getMessageType() == 92) {
                        PostMessage postMessage = message.getMessageAs(PostMessage.class);
                        PostMessage.Attachment attachment = postMessage.findAttachment(resource.getAttachmentId());
                        if (attachment != null) {
                            // The attachment is found by the resource's attachment id and given
                            // the new resource id, then the post body is encoded back to JSON and
                            // stored.
                            attachment.setResourceId(resource.getId());
                            message.setMessage(JsonUtils.toJson(postMessage));
                            messageProvider.updateMessage(message);
                            eventBus.postOnHandler(new UpdateMessageEvent(message));
                        }
                    } else {
                        // For types other than 92, the resource id is written as the message
                        // content.
                        messageProvider.setMessageContent(message, resource.getId());
                        eventBus.postOnHandler(new UpdateMessageEvent(message));
                    }
                }
            }
            // Resources added by the current user do not notify; this check runs even when no
            // owning message was found.
            if (!event.getEventBy().equals(currentUser.getId())) {
                notifier.showResourceNotification(resource);
            }
            // In this branch the ResourceEvent is posted even without a message id, unlike the
            // removal branch below.
            eventBus.postOnHandler(new ResourceEvent(resource));
        } else if (event.getEvent().equals("resource-removed")) {
            Resource resource = event.getDataAs(Resource.class);
            //update message and notify
            if (resource != null && resource.getMessageId() != null) {
                Message message = messageProvider.getMessage(resource.getMessageId());
                if (message != null) {
                    if (message.getMessageType() == 92) {
                        PostMessage postMessage = message.getMessageAs(PostMessage.class);
                        PostMessage.Attachment attachment = postMessage.findAttachment(resource.getAttachmentId());
                        if (attachment != null) {
                            // A null resource id marks the attachment as no longer a resource; the post itself is kept.
                            attachment.setResourceId(null);
                            message.setMessage(JsonUtils.toJson(postMessage));
                            messageProvider.updateMessage(message);
                            eventBus.postOnHandler(new UpdateMessageEvent(message));
                        }
                    } else {
                        // Passing null clears the resource link on non-post messages.
                        messageProvider.setMessageContent(message, null);
                        eventBus.postOnHandler(new UpdateMessageEvent(message));
                    }
                }
                // Posted only when the resource and its message id are present.
                eventBus.postOnHandler(new ResourceEvent(resource));
            }
        } else {
            // Every other inner event name is delegated unchanged.
            updateEventHandler.onUpdateEvent(event);
        }
    }

    public void postResourceEvent(Resource resource) {
        eventBus.postOnHandler(new ResourceEvent(resource));
    }

    /**
     * Needs a non-null id; a null parse or a theme without an id is ignored.
     */
    public void removeChatTheme(ChatTheme themeChangeEvent) {
        if (themeChangeEvent != null && themeChangeEvent.getId() != null) {
            chatThemeProvider.deleteTheme(themeChangeEvent.getId());
        }
    }

    /**
     * Saves only when themeExists returns true for the theme; otherwise the update is dropped.
     */
    public void saveChatTheme(ChatTheme themeChangeEvent) {
        if (themeChangeEvent != null && chatThemeProvider.themeExists(themeChangeEvent)) {
            chatThemeProvider.saveTheme(themeChangeEvent);
        }
    }

    /**
     * Same pattern as the other result handlers: load the stored message, decode its body, attach
     * the result, encode it back, update, post, and notify the original sender unless the
     * conversation is pending.
     */
    public void handleAnnouncementResult(AnnouncementMessage.Result result) {
        if (result != null) {
            Message message = messageProvider.getMessage(result.id);
            if (message != null) {
                AnnouncementMessage announcement =
                        JsonUtils.fromJson(message.getMessage(), AnnouncementMessage.class);
                if (announcement != null) {
                    announcement.setResult(result);
                    message.setMessage(JsonUtils.toJson(announcement));
                    messageProvider.updateMessage(message);
                    eventBus.postOnHandler(new UpdateMessageEvent(message));

                    // Only the author of the original message, the current user, is told that
                    // someone responded.
                    if (message.getSender().equals(currentUser.getId())
                            && !isEventHandled(getRecipientId(message))) {
                        notifier.showResponseNotification(message);
                    }
                }
            }
        }
    }

    /**
     * Lets the current user, as sender of the poll, see responses while the chat is not pending on
     * the bus.
     */
    public void handleLikeDislikePollResult(LikeDislikePollMessage.Result result) {
        if (result != null) {
            Message message = messageProvider.getMessage(result.getId());
            if (message != null) {
                LikeDislikePollMessage likeDislikePollMessage =
                        message.getMessageAs(LikeDislikePollMessage.class);
                if (likeDislikePollMessage != null) {
                    likeDislikePollMessage.setResult(result);
                    message.setMessageFromObject(likeDislikePollMessage);
                    messageProvider.updateMessage(message);
                    eventBus.postOnHandler(new UpdateMessageEvent(message));

                    if (message.getSender().equals(currentUser.getId())
                            && !isEventHandled(getRecipientId(message))) {
                        notifier.showResponseNotification(message);
                    }
                }
            }
        }
    }

    /**
     * A missing message or an undecodable body leaves storage and the bus untouched.
     */
    public void handleSingleChoiceResult(SingleChoiceMessage.Result result) {
        if (result != null) {
            Message message = messageProvider.getMessage(result.id);
            if (message != null) {
                SingleChoiceMessage singleChoiceMessage =
                        message.getMessageAs(SingleChoiceMessage.class);
                if (singleChoiceMessage != null) {
                    singleChoiceMessage.setResult(result);
                    message.setMessageFromObject(singleChoiceMessage);
                    messageProvider.updateMessage(message);
                    eventBus.postOnHandler(new UpdateMessageEvent(message));

                    if (message.getSender().equals(currentUser.getId())
                            && !isEventHandled(getRecipientId(message))) {
                        notifier.showResponseNotification(message);
                    }
                }
            }
        }
    }

    /**
     * Each result event replaces the stored result rather than merging it.
     */
    public void handleMultiChoiceResult(MultiChoiceMessage.Result result) {
        if (result != null) {
            Message message = messageProvider.getMessage(result.id);
            if (message != null) {
                MultiChoiceMessage multiChoiceMessage =
                        message.getMessageAs(MultiChoiceMessage.class);
                if (multiChoiceMessage != null) {
                    multiChoiceMessage.setResult(result);
                    message.setMessageFromObject(multiChoiceMessage);
                    messageProvider.updateMessage(message);
                    eventBus.postOnHandler(new UpdateMessageEvent(message));

                    if (message.getSender().equals(currentUser.getId())
                            && !isEventHandled(getRecipientId(message))) {
                        notifier.showResponseNotification(message);
                    }
                }
            }
        }
    }

    /**
     * Unlike the other result handlers, this one never shows a response notification.
     */
    public void handleUserIntroductionResult(UserIntroductionMessage.Result result) {
        if (result != null) {
            Message message = messageProvider.getMessage(result.id);
            if (message != null) {
                UserIntroductionMessage userIntroductionMessage =
                        message.getMessageAs(UserIntroductionMessage.class);
                if (userIntroductionMessage != null) {
                    userIntroductionMessage.setResult(result);
                    message.setMessageFromObject(userIntroductionMessage);
                    messageProvider.updateMessage(message);
                    eventBus.postOnHandler(new UpdateMessageEvent(message));
                }
            }
        }
    }

    /**
     * Called from handleSocketEvent for "msg_60_result"; the same flow as the other result
     * handlers.
     */
    public void applyAggregationResult(AggregationMessage.Result result) {
        if (result != null) {
            Message message = messageProvider.getMessage(result.id);
            if (message != null) {
                AggregationMessage aggregationMessage =
                        message.getMessageAs(AggregationMessage.class);
                if (aggregationMessage != null) {
                    aggregationMessage.setResult(result);
                    message.setMessageFromObject(aggregationMessage);
                    messageProvider.updateMessage(message);
                    eventBus.postOnHandler(new UpdateMessageEvent(message));

                    if (message.getSender().equals(currentUser.getId())
                            && !isEventHandled(getRecipientId(message))) {
                        notifier.showResponseNotification(message);
                    }
                }
            }
        }
    }

    /**
     * Notifies the sender of the original event message about responses.
     */
    public void handleEventResult(EventMessage.Result result) {
        if (result != null) {
            Message message = messageProvider.getMessage(result.getId());
            if (message != null) {
                EventMessage eventMessage = message.getMessageAs(EventMessage.class);
                if (eventMessage != null) {
                    eventMessage.setResult(result);
                    message.setMessageFromObject(eventMessage);
                    messageProvider.updateMessage(message);
                    eventBus.postOnHandler(new UpdateMessageEvent(message));

                    if (message.getSender().equals(currentUser.getId())
                            && !isEventHandled(getRecipientId(message))) {
                        notifier.showResponseNotification(message);
                    }
                }
            }
        }
    }

    /**
     * Private, reached only through "msg_110_result".
     */
    private void handleCustomFormResult(CustomFormMessage.Result result) {
        if (result != null) {
            Message message = messageProvider.getMessage(result.getId());
            if (message != null) {
                CustomFormMessage customForm = message.getMessageAs(CustomFormMessage.class);
                if (customForm != null) {
                    customForm.setResult(result);
                    message.setMessageFromObject(customForm);
                    messageProvider.updateMessage(message);
                    eventBus.postOnHandler(new UpdateMessageEvent(message));

                    if (message.getSender().equals(currentUser.getId())
                            && !isEventHandled(getRecipientId(message))) {
                        notifier.showResponseNotification(message);
                    }
                }
            }
        }
    }

    /**
     * Stores the result on the task message, then asynchronously posts a panel message that
     * describes the latest change.
     */
    public void handleTaskResult(TaskMessage.Result result) {

        if (result != null) {

            //attach result to task message
            Message message = messageProvider.getMessage(result.getId());

            if (message != null) {
                TaskMessage taskMessage = message.getMessageAs(TaskMessage.class);
                taskMessage.setResult(result);
                message.setMessageFromObject(taskMessage);
                messageProvider.updateMessage(message);
                eventBus.postOnHandler(new UpdateMessageEvent(message));
                // Only the last response is described, even if the result holds more than one.
                TaskMessage.Response response = result.getLastResponse();

                // post a panel message describing the task change
                profileProvider
                        .getUser(response.getUserId())
                        .observeOn(Schedulers.newThread())
                        .map(user -> buildTaskCompletionText(taskMessage, response, user))
                        .map(text -> createPanelMessage(message, text))
                        .subscribe(this::sendLocalMessage, Throwable::printStackTrace);
            }
        }
    }

    /**
     * Finds the task title by matching the response's task id; title stays null if no task
     * matches. Four strings are chosen by completion state and by whether the responder is the
     * current user. Example: "u2" completes a task while the current user is "u1", which uses
     * panel_task_completed with u2's full name, the title and the task text.
     */
    final String buildTaskCompletionText(TaskMessage taskMessage, TaskMessage.Response response, BasicUser user) {
        String text;
        String title = null;
        for (TaskMessage.Task task : taskMessage.getTasks()) {
            if (task.getId().equals(response.getTaskId())) {
                title = task.getName();
                break;
            }
        }

        if (response.isCompleted()) {
            if (currentUser.getId().equals(response.getUserId())) {
                text = context.getString(R.string.panel_task_completed_current_user,
                        title, taskMessage.getText());
            } else {
                text = context.getString(R.string.panel_task_completed,
                        user.getFullName(), title, taskMessage.getText());
            }
        } else {
            if (currentUser.getId().equals(response.getUserId())) {
                text = context.getString(R.string.panel_task_uncompleted_current_user,
                        title, taskMessage.getText());
            } else {
                text = context.getString(R.string.panel_task_uncompleted,
                        user.getFullName(), title, taskMessage.getText());
            }
        }
        return text;
    }

    /**
     * Creates a new panel message responding to the given message
     */
    Message createPanelMessage(Message message, String text) {
        PanelMessage responseMessage = new PanelMessage(text);
        responseMessage.withEvent(AppUtils.randomId(), "msg_90_response", message.getId());
        Message responseObject = new Message(getRecipientId(message), currentUser.getId(), TimeUtils.now(),
                9, message.getChatType());
        responseObject.setMessageFromObject(responseMessage);
        return responseObject;
    }

    /**
     * Saved locally before being queued for the server under its own id as the event id; listeners
     * then see it as a new "msg_9" message.
     */
    final void sendLocalMessage(Message message) {
        messageProvider.saveMessage(message);
        socketClient.get().emitQueued(message.getId(), "msg_9", message);
        eventBus.postOnHandler(new NewMessageEvent("msg_9", message));
    }

    /**
     * Passed through to the bus as is, with nothing stored.
     */
    public void handleTyping(TypingEvent event) {
        eventBus.postOnHandler(event);
    }


    /**
     * Cached profiles are invalidated before the bus event so listeners reload fresh data; the
     * profile-update notification jobs are scheduled only for favourite contacts.
     */
    public void handleProfileUpdate(String[] ids) {
        // A null or empty id array does nothing.
        if (ids != null && ids.length > 0) {
            List<String> idList = Arrays.asList(ids);
            profileProvider.invalidateUsers(idList);
            eventBus.postOnHandler(new UsersProfileUpdateEvent(idList));
            for (String id : idList) {
                // Checked one id at a time; non-favourite contacts get only the cache invalidation
                // and the bus event.
                if (profileProvider.isFavourite(id)) {
                    ProfileUpdateJob.schedule(id);
                }
            }
        }
    }

    /**
     * Written to the presence repository with no bus event.
     */
    public void handleUserStatus(UserStatus userStatus) {
        presenceProvider.saveStatus(userStatus);
    }

    /**
     * Forwards only the user list from the response.
     */
    public void handleUserSearchResult(UserSearchResponse userSearchResponse) {
        eventBus.postOnHandler(new UserMentionSearchResultEvent(userSearchResponse.getUsers()));
    }

    /**
     * Only sets a preference flag; acting on it is up to whatever reads appState.
     */
    public void requireAppUpdate() {
        appState.setShowAppUpdate(true);
    }

    /**
     * Likes made by the current user are skipped. The message is treated as a thread: its unread
     * and stored counts are recomputed from messages addressed to its id with chat type 4. No +1
     * is added, since no new message is involved.
     */
    public void handleMessageLike(UpdateEvent updateEvent) {
        if (!updateEvent.getEventBy().equals(currentUser.getId())) {
            MessageLikeEvent messageLikeEvent =
                    updateEvent.getDataAs(MessageLikeEvent.class);
            Message message = messageProvider.getMessage(messageLikeEvent.getMessageId());
            if (message != null) {
                message.setLikesCount(messageLikeEvent.getLikesCount());
                message.setUnreadCount(messageProvider.getUnreadCount(message.getId(), 4));
                message.setMessageCount(messageProvider.getStoredCountForReceiver(message.getId()));
                messageProvider.updateMessage(message);
                eventBus.postOnHandler(new UpdateMessageEvent(message));
            }
        }
    }

    /**
     * The message count comes from storage and the personal resource count from the event; the
     * unread count is recomputed from storage.
     */
    public void handlePersonalResourceCountChanged(UpdateEvent continuousVersionEvent) {
        PersonalResourceCountChangedEvent personalResourceCountChangedEvent =
                continuousVersionEvent.getDataAs(PersonalResourceCountChangedEvent.class);
        // Nothing is stored or posted when the message is not stored locally.
        Message message = messageProvider.getMessage(personalResourceCountChangedEvent.getMessageId());
        if (message != null) {
            message.setUnreadCount(messageProvider.getUnreadCount(message.getId(), 4));
            message.setMessageCount(messageProvider.getStoredCountForReceiver(message.getId()));
        }
        // Logs even when the message is null.
        Timber.d("personalResourceCountChangedEvent : " + JsonUtils.toJson(message));

        if (message != null) {
            message.setPersonalResourceCount(personalResourceCountChangedEvent.getPersonalResourcesCount());
            messageProvider.updateMessage(message);
            eventBus.postOnHandler(new UpdateMessageEvent(message));
        }
    }

    /**
     * Only a notification; no stored state changes.
     */
    public void handleRejectedInvite(RejectGroupInvite rejectGroupInvite) {
        notifier.showRejectInviteNotification(rejectGroupInvite);
    }

    /**
     * Clears cached presence, reports the app version if needed, and starts the catch-up fetch.
     * syncing is set after the fetch is started and is read only at the end of the batch in
     * handleNotifications.
     */
    public void startSync() {
        presenceProvider.clearStatuses();
        loadInitialSync();
        fetchLastSyncEvents();
        syncing = true;
    }

    /**
     * Runs only when the stored app version differs from the current one; the response and any
     * error are handled on io threads.
     */
    private void loadInitialSync() {
        if (!syncState.isCurrentAppVersion()) {
            api.updateAppVersion(currentUser.getId(), 1, AppConfig.versionCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(this::onSyncResponse, ChatEventHandler::handleSyncError);
        }
    }

    /**
     * A null response leaves the stored version unchanged, so the report is sent again on the next
     * startSync.
     */
    void onSyncResponse(RestResponse response) {
        if (response != null) {
            syncState.saveAppVersion();
        }
    }

    static void handleSyncError(Throwable throwable) {

    }

    /**
     * Asks for events since the stored last sync time. With nothing stored, getLastSyncTime
     * returns the current time, so a first run fetches from now.
     */
    public void fetchLastSyncEvents() {
        api.getNotifications(getLastSyncTime())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(this::handleNotifications, Throwable::printStackTrace);
    }

    /**
     * Replays a batch on a background thread through handleSocketEvent, so duplicate checks and
     * last sync time saving apply just as they do for live events. Each payload is encoded back to
     * JSON first.
     */
    void handleNotifications(RestResponse response) {
        if (ConnectlyBase.getInstance().getSession() != null) {
            ConnectlyBase.getInstance().getSession().getSyncListener().onSyncStarted();
        }
        // Sorted by NotificationEvent's own natural order, so the elements must be Comparable;
        // events are then replayed in that order.
        Collections.sort((List) response.getData());
        for (NotificationEvent event : (List<NotificationEvent>) response.getData()) {
            handleSocketEvent(event.getEventId(), JsonUtils.toJson(event.getMessage()),
                    event.getEvent(), event.getTime());
            try {
                // Waits 100 ms after each event; an interrupt is printed and the loop goes on.
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Reports finished only while syncing is still true, so a stopSync during the batch keeps
        // onSyncFinished from being called.
        if (syncing && ConnectlyBase.getInstance().getSession() != null) {
            ConnectlyBase.getInstance().getSession().getSyncListener().onSyncFinished();
        }
    }

    /**
     * Only clears the flag; fetches and replays already running keep going.
     */
    public void stopSync() {
        syncing = false;
    }


    /**
     * Mentions whose receiver is pending on the bus are not shown.
     */
    public void handleMention(Mention mention) {
        if (!isEventHandled(mention.getReceiver())) {
            notifier.showMentionNotification(mention);
        }
    }

    /**
     * Overwrites the stored value with the given time, whatever it was before; apply() writes
     * asynchronously.
     */
    public void saveLastSyncTime(long time) {
        syncPreferences.edit().putLong("last_sync_time", time).apply();
    }

    /**
     * Falls back to the current time when no value has been stored yet.
     */
    public long getLastSyncTime() {
        return syncPreferences.getLong("last_sync_time", TimeUtils.now());
    }

    /**
     * Same clearing that startSync does first, available on its own.
     */
    public void clearPresence() {
        presenceProvider.clearStatuses();
    }
}
