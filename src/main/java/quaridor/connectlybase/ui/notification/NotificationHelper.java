/*
 * Builds and posts Android status-bar notifications for chat messages, responses to polls and
 * similar posts, group invites, mentions, profile updates and new resources. Chat messages and
 * responses first pass a per-user or per-group settings check. An asynchronous user lookup
 * follows, and its main-thread callback merges the new entry with those held in the
 * NotificationProvider queue, then shows either a single notification or an inbox-style summary.
 * Every chat and response notification is posted under the fixed id 123, so each post replaces the
 * previous one, while invites, mentions, profile updates and resources use their own ids. Sound
 * and vibration come from a per-chat ringtone record, the chat's mute flag and app preferences,
 * and lastNotifiedTime throttles repeated alerts.
 */
package quaridor.connectlybase.ui.notification;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.Group;
import quaridor.connectlybase.data.api.model.GroupInvite;
import quaridor.connectlybase.data.api.model.Mention;
import quaridor.connectlybase.data.api.model.Notification;
import quaridor.connectlybase.data.api.model.NotificationRingtone;
import quaridor.connectlybase.data.api.model.RejectGroupInvite;
import quaridor.connectlybase.data.api.model.Resource;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.message.AggregationMessage;
import quaridor.connectlybase.data.api.model.message.AnnouncementMessage;
import quaridor.connectlybase.data.api.model.message.AttachmentMessage;
import quaridor.connectlybase.data.api.model.message.CustomFormMessage;
import quaridor.connectlybase.data.api.model.message.EventMessage;
import quaridor.connectlybase.data.api.model.message.LikeDislikePollMessage;
import quaridor.connectlybase.data.api.model.message.LinkMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.MultiChoiceMessage;
import quaridor.connectlybase.data.api.model.message.PostMessage;
import quaridor.connectlybase.data.api.model.message.SingleChoiceMessage;
import quaridor.connectlybase.data.provider.NotificationProvider;
import quaridor.connectlybase.data.provider.NotificationRingtoneProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.ui.group.GroupDetailActivity;
import quaridor.connectlybase.ui.group.GroupJoinRequestsActivity;
import quaridor.connectlybase.ui.group.GroupOverviewActivity;
import quaridor.connectlybase.ui.message.PersonalChatActivity;
import quaridor.connectlybase.ui.resources.ResourceDetailActivity;
import quaridor.connectlybase.ui.resources.ResourcesActivity;
import quaridor.connectlybase.ui.user.UserProfileActivity;
import quaridor.connectlybase.utils.JsonUtils;
import quaridor.connectlybase.utils.AppPreferences;
import quaridor.connectlybase.utils.TimeUtils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import org.parceler.Parcels;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Collaborators are set once in the constructor. The only mutable state is lastNotifiedTime, which
 * the chat, response, mention and profile-update paths write and which is read before each
 * throttled notification is built.
 */
public class NotificationHelper {
    protected final Context context;
    protected final NotificationManagerCompat notificationManager;
    protected final GroupProvider groupProvider;
    protected final UserRepository userProvider;
    protected final NotificationProvider notificationQueue;
    protected final AppPreferences preferences;
    protected final MessageProvider messageProvider;
    protected final NotificationRingtoneProvider ringtoneProvider;
    /**
     * Time of the last alerting post, taken from TimeUtils.now(). It starts at 0, so the first
     * notification passes the alert-interval check.
     */
    protected long lastNotifiedTime;

    /**
     * Passed to setSound whenever a notification must play nothing: when the chat is muted, or
     * when a per-chat ringtone record has its settings enabled but holds no ringtone.
     */
    private static final Uri emptyUri = Uri.EMPTY;
    /**
     * Android vibration patterns alternate off and on durations in milliseconds. A single 0 has no
     * on phase, so the device does not vibrate.
     */
    private static final long[] noVibration = new long[]{0};
    /**
     * Starts at once and vibrates for 300 ms.
     */
    private static final long[] shortVibration = new long[]{0, 300};

    /**
     * None of the collaborators is checked for null, so each must be supplied before any show
     * method is called.
     */
    public NotificationHelper(final Context context, final NotificationManagerCompat notificationManager,
            final GroupProvider groupProvider, final UserRepository userProvider,
            final NotificationProvider notificationQueue, final AppPreferences preferences,
            final MessageProvider messageProvider,
            final NotificationRingtoneProvider ringtoneProvider) {
        this.context = context;
        this.notificationManager = notificationManager;
        this.groupProvider = groupProvider;
        this.userProvider = userProvider;
        this.notificationQueue = notificationQueue;
        this.preferences = preferences;
        this.messageProvider = messageProvider;
        this.ringtoneProvider = ringtoneProvider;
    }

    /**
     * Shows a notification for a new chat message and adds it to {@link NotificationProvider}.
     */
    public void showMessageNotification(final Message message) {
        // Starts empty, so a message whose body yields no text still produces a notification, with
        // an empty body.
        String text = "";

        // Type 20 never produces a chat notification here; the method returns before any settings
        // or user lookup.
        if (message.getMessageType() == 20) {
            return;
        } else if (message.getMessageType() == 10) {
            text = message.getMessage();
        } else if (message.getMessageType() == 12) {
            // Type 12 is read as a LinkMessage and type 11 as an AttachmentMessage. Attachment
            // subtypes 1 to 7 map to localized labels, so an image shows the R.string.image text
            // rather than its content.
            text = message.getMessageAs(LinkMessage.class).getMessage();
        } else if (message.getMessageType() == 11) {
            final AttachmentMessage attachmentMessage = message.getMessageAs(AttachmentMessage.class);
            if (attachmentMessage.getAttachmentType() == 1) {
                text = context.getString(R.string.image);
            } else if (attachmentMessage.getAttachmentType() == 3) {
                text = context.getString(R.string.file);
            } else if (attachmentMessage.getAttachmentType() == 5) {
                text = context.getString(R.string.location);
            } else if (attachmentMessage.getAttachmentType() == 6) {
                text = context.getString(R.string.contact);
            } else if (attachmentMessage.getAttachmentType() == 4) {
                text = context.getString(R.string.audio);
            } else if (attachmentMessage.getAttachmentType() == 2) {
                text = context.getString(R.string.video);
            } else if (attachmentMessage.getAttachmentType() == 7) {
                text = context.getString(R.string.voice_message);
            } else {
                //Unknown attachment format
                text = "Attachment";
            }
        } else if (message.getMessageType() == 92) {
            // Type 92 is read as a PostMessage. Its text is shown, and TextUtils.isEmpty covers
            // both null and "" before falling back to the generic post title.
            text = message.getMessageAs(PostMessage.class).getText();
            if (TextUtils.isEmpty(text)) {
                text = context.getString(R.string.title_post);
            }
        } else {
            // Any other type is expected to carry a JSON object in its message body, and only its
            // "text" field is used. A parse failure is printed, and the notification continues
            // with the empty text.
            try {
                final JSONObject jsonObject = new JSONObject(message.getMessage());
                if (jsonObject.has("text")) {
                    text = jsonObject.getString("text");
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }

        // The Notification model is filled in stages: body and time now, then chat id, group name
        // and type in the branch below, and the sender name only after the asynchronous user
        // lookup.
        final Notification notification = new Notification();
        notification.setMessage(text);
        notification.setTime(TimeUtils.now());

        // Receives the mute flag of the chat's settings, and true later means a silent post. Each
        // branch either assigns it exactly once or returns, which keeps it definitely assigned and
        // effectively final for the lambda below.
        boolean chatOn;

        // Chat type 1 keys the conversation by the sender and uses the sender's user settings.
        // When shouldNotify is false, the message is dropped entirely.
        if (message.getChatType() == 1) {
            notification.setChatOnId(message.getSender());
            User.Setting setting = userProvider.getSetting(message.getSender());
            if (setting.shouldNotify()) {
                chatOn = setting.isMuteActive();
            } else {
                return;
            }
        } else if (message.getChatType() == 4) {
            final Message discussionMessage = messageProvider.getMessage(message.getReceiver());
            if (discussionMessage == null) {
                return;
            }

            final String discussionTitle = discussionMessage.getTitle(context);
            if (!discussionMessage.isFollowing()) {
                return;
            }

            final BasicGroup group = groupProvider.getGroupById(discussionMessage.getReceiver());
            if (group == null) {
                return;
            }

            // Type 1 marks a discussion entry: chatOnId is the discussion message and parentId the
            // group. The group name reads "title @ group name", and the show methods use these
            // fields to open the parent group with the discussion attached.
            notification.setType(1);
            notification.setChatOnId(message.getReceiver());
            notification.setParentId(group.getId());
            notification.setGroupName(discussionTitle + " @ " + group.getName());
            Group.Setting s = groupProvider.getGroupSetting(group.getId());
            // Group settings follow the same rule as user settings: shouldNotify false drops the
            // message, otherwise the mute flag becomes chatOn.
            if (s.shouldNotify()) {
                chatOn = s.isMuteActive();
            } else {
                return;
            }
        } else {
            // Any other chat type treats the receiver directly as a group id and uses that group's
            // settings.
            final BasicGroup group = groupProvider.getGroupById(message.getReceiver());
            if (group == null) {
                return;
            }
            notification.setChatOnId(message.getReceiver());
            notification.setGroupName(group.getName());

            Group.Setting s = groupProvider.getGroupSetting(group.getId());
            if (s.shouldNotify()) {
                chatOn = s.isMuteActive();
            } else {
                return;
            }
        }

        // The sender is loaded asynchronously and delivered on the main thread. The notification
        // is posted only in the callback, so nothing appears if the lookup errors or yields null.
        userProvider.getUser(message.getSender())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> onSenderLoaded(notification, chatOn, user),
                        NotificationHelper::logSenderError);
    }

    /**
     * Runs on the main thread after the sender lookup. The queue is read before the new entry is
     * saved, so the entry is appended to the returned list by hand. An empty queue gives a single
     * notification; otherwise an inbox summary is shown, so two queued entries plus this one list
     * three lines.
     */
    final void onSenderLoaded(final Notification notification,
            final boolean chatOn, final BasicUser user) {
        if (user != null) {
            notification.setSender(user.getFullName());
            if (notificationQueue.countNotifications() == 0) {
                showNotification(notification, chatOn);
            } else {
                final List<Notification> notifications = notificationQueue.getNotifications();
                notifications.add(notification);
                showInboxNotification(notifications, chatOn);
            }
            // The entry is saved after display and the time stamped last. A following post inside
            // the alert interval is therefore built with only-alert-once set and, reusing id 123,
            // updates the notification without alerting again.
            notificationQueue.saveNotification(notification);
            lastNotifiedTime = TimeUtils.now();
        }
    }

    /**
     * IOException failures are dropped without logging; other errors are logged through Timber. In
     * both cases no notification is shown.
     */
    static void logSenderError(final Throwable t) {
        if (!(t instanceof IOException)) {
            timber.log.Timber.e(t, "User retrieve error");
        }
    }

    /**
     * Shows a notification for a new response to an announcement, poll, event or form.
     */
    public void showResponseNotification(final Message message) {
        // Stays null unless the typed result has a last response, and a null userId means nothing
        // is shown.
        String userId = null;
        String title = "";
        // Used as the subtitle, which becomes the line prefix for type 2 entries in place of the
        // sender.
        final String groupTitle = message.getTitle(context);
        // Each case reads the message as its typed subclass and takes the last responder and a
        // count. One response gives the msg_has_response text; more give " + N " then
        // msg_have_response, where N is the count minus one because the responder's name is
        // prepended later. For example, responseCount 3 gives " + 2 ".
        switch (message.getMessageType()) {
            case 40: {
                final SingleChoiceMessage singleChoiceMessage = message.getMessageAs(SingleChoiceMessage.class);
                if (singleChoiceMessage != null) {
                    final SingleChoiceMessage.Result result = singleChoiceMessage.getResult();
                    if (result != null && result.lastResponse != null) {
                        userId = result.lastResponse.userId;
                        if (result.responseCount > 1) {
                            title = " + " + (result.responseCount - 1) + " " + context.getString
                                    (
                                            R.string.msg_have_response);
                        } else {
                            title = context.getString(R.string.msg_has_response);
                        }
                    }
                }
                break;
            }
            case 50: {
                final MultiChoiceMessage multiChoiceMessage = message.getMessageAs(MultiChoiceMessage.class);
                if (multiChoiceMessage != null) {
                    final MultiChoiceMessage.Result result = multiChoiceMessage.getResult();
                    if (result != null && result.lastResponse != null) {
                        userId = result.lastResponse.userId;
                        if (result.responseCount > 1) {
                            title = " + " + (result.responseCount - 1) + " " + context.getString
                                    (
                                            R.string.msg_have_response);
                        } else {
                            title = context.getString(R.string.msg_has_response);
                        }
                    }
                }
                break;
            }
            case 60: {
                final AggregationMessage aggregationMessage = message.getMessageAs(AggregationMessage.class);
                if (aggregationMessage != null) {
                    final AggregationMessage.Result result = aggregationMessage.getResult();
                    if (result != null && result.lastResponse != null) {
                        userId = result.lastResponse.userId;
                        if (result.responseCount > 1) {
                            title = " + " + (result.responseCount - 1) + " " + context.getString
                                    (
                                            R.string.msg_have_response);
                        } else {
                            title = context.getString(R.string.msg_has_response);
                        }
                    }
                }
                break;
            }
            // Case 20 counts views (seenCount) instead of responses and uses the msg_has_seen and
            // msg_have_seen strings.
            case 20: {
                final AnnouncementMessage announcement = message.getMessageAs(AnnouncementMessage.class);
                if (announcement != null) {
                    final AnnouncementMessage.Result result = announcement.getResult();
                    if (result != null && result.lastResponse != null) {
                        userId = result.lastResponse.userId;
                        if (result.seenCount > 1) {
                            title = " + " + (result.seenCount - 1) + " " + context.getString(
                                    R.string.msg_have_seen);
                        } else {
                            title = context.getString(R.string.msg_has_seen);
                        }
                    }
                }
                break;
            }
            // Events sum the yes, no and maybe counts. For example, 2 yes, 1 no and 0 maybe total
            // 3, so the title becomes " + 2 " followed by the msg_have_response text.
            case 70: {
                final EventMessage eventMessage = message.getMessageAs(EventMessage.class);
                if (eventMessage != null) {
                    final EventMessage.Result result = eventMessage.getResult();
                    if (result != null && result.lastResponse != null) {
                        userId = result.lastResponse.userId;
                        if (result.yesCount + result.noCount + result.maybeCount > 1) {
                            title = " + " + (result.yesCount + result.noCount + result.maybeCount - 1) + " "
                                    + context.getString
                                    (
                                            R.string.msg_have_response);
                        } else {
                            title = context.getString(R.string.msg_has_response);
                        }
                    }
                }
                break;
            }
            // Like/dislike polls sum only the yes and no counts, with the same minus-one rule.
            case 30: {
                final LikeDislikePollMessage likeDislikeMessage = message.getMessageAs(LikeDislikePollMessage
                        .class);
                if (likeDislikeMessage != null) {
                    final LikeDislikePollMessage.Result result = likeDislikeMessage.getResult();
                    if (result != null && result.lastResponse != null) {
                        userId = result.lastResponse.userId;
                        if (result.yesCount + result.noCount > 1) {
                            title = " + " + (result.yesCount + result.noCount - 1) + " " + context.getString
                                    (
                                            R.string.msg_have_response);
                        } else {
                            title = context.getString(R.string.msg_has_response);
                        }
                    }
                }
                break;
            }
            case 110: {
                final CustomFormMessage multiChoiceMessage = message.getMessageAs(CustomFormMessage.class);
                if (multiChoiceMessage != null) {
                    final CustomFormMessage.Result result = multiChoiceMessage.getResult();
                    if (result != null && result.lastResponse != null) {
                        userId = result.lastResponse.userId;
                        if (result.responseCount > 1) {
                            title = " + " + (result.responseCount - 1) + " " + context.getString
                                    (
                                            R.string.msg_have_response);
                        } else {
                            title = context.getString(R.string.msg_has_response);
                        }
                    }
                }
                break;
            }
        }

        // Message types outside the switch, and results without a last response, leave userId null
        // and end here with nothing shown.
        if (userId != null) {
            // Built with the message's id, the same id later passed to deleteNotification. Type 2
            // makes the show methods prefix its line with the subtitle instead of the sender.
            final Notification notification = new Notification(message.getId());
            notification.setTime(TimeUtils.now());
            notification.setType(2);
            notification.setSubTitle(groupTitle);

            // Responses are handled only on the group path: the receiver is used as a group id. An
            // unknown group, or a setting that disallows notifications, stops here.
            final BasicGroup group = groupProvider.getGroupById(message.getReceiver());

            if (group == null) {
                return;
            }

            notification.setChatOnId(message.getReceiver());
            notification.setGroupName(group.getName());

            final Group.Setting s = groupProvider.getGroupSetting(group.getId());
            if (!s.shouldNotify()) {
                return;
            }
            final boolean chatOn = s.isMuteActive();
            // Copied into a final local because title is reassigned above, and a lambda can
            // capture only effectively final variables.
            final String responseText = title;

            userProvider.getUser(userId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user -> onResponderLoaded(notification, responseText, message, chatOn, user),
                            NotificationHelper::logResponderError);
        }
    }

    /**
     * Runs on the main thread after the responder lookup. The body is the responder's full name, a
     * space, then the title, for example the name followed by " + 2 " and the msg_have_response
     * text.
     */
    final void onResponderLoaded(
            final Notification notification, final String title,
            final Message message, final boolean chatOn, final BasicUser user) {
        if (user != null) {
            notification.setMessage(user.getFullName() + " " + title);
            notification.setSender(user.getFullName());

            // The queued entry for this message id is deleted before the count and list are read,
            // so a newer response to the same message is not listed beside an older one.
            notificationQueue.deleteNotification(message.getId());
            if (notificationQueue.countNotifications() == 0) {
                showNotification(notification, chatOn);
            } else {
                final List<Notification> notifications = notificationQueue.getNotifications();
                notifications.add(notification);
                showInboxNotification(notifications, chatOn);
            }

            notificationQueue.saveNotification(notification);
            lastNotifiedTime = TimeUtils.now();
        }
    }

    /**
     * Applies the same filtering as logSenderError to responder lookups.
     */
    static void logResponderError(final Throwable t) {
        if (!(t instanceof IOException)) {
            timber.log.Timber.e(t, "User retrieve error");
        }
    }

    // True when more than 1.5 seconds have passed since the last alerting notification
    private boolean hasAlertIntervalPassed() {
        // For example, with lastNotifiedTime 10000 and now 11000 the difference is 1000, not over
        // 1500, so the next post is marked alert-once. At 11501 it alerts again.
        return (TimeUtils.now() - lastNotifiedTime) > 1500;
    }

    /**
     * The list must not be empty, since its last element is read. The method shows an inbox
     * summary of at most the seven most recent entries under id 123, and the latest entry decides
     * where a tap leads.
     */
    public void showInboxNotification(final List<Notification> notificationList, final boolean chatOn) {
        final int size = notificationList.size();
        //Get last 7 notifications
        final List<Notification> list1 =
                notificationList.subList(size > 7 ? (size - 7) : 0, size);

        // The latest entry, the last in the list, decides the ticker, the ringtone lookup and, for
        // a single conversation, the tap target.
        final Notification latest = list1.get(list1.size() - 1);
        final StringBuilder builder = new StringBuilder("Message from ").append(latest.getSender());
        if (!latest.isGroupless()) {
            builder.append(" @ ").append(latest.getGroupName());
        }

        // setWhen stamps the current wall-clock time. Only-alert-once is set while inside the
        // alert interval, and because the id stays 123, such a repost updates the notification
        // without alerting.
        final NotificationCompat.Builder n = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.app_notification_small)
                .setOnlyAlertOnce(!hasAlertIntervalPassed()).setWhen(System.currentTimeMillis())
                .setTicker(builder);

        // A per-chat record with settings enabled supplies its parsed ringtone URI, or the silent
        // empty URI when it has none. With no enabled record, the fallback below picks the
        // personal or group preference by whether the latest entry is groupless.
        Uri ringtone = null;
        NotificationRingtone rt = ringtoneProvider.findRingtone(latest.getChatOnId());
        if (rt != null) {
            if (rt.isEnableSettings()) {
                if (rt.getRingtone() != null) {
                    ringtone = Uri.parse(rt.getRingtone());
                } else {
                    ringtone = emptyUri;
                }
            }
        }

        // chatOn shows the notification without sound or vibration
        if (chatOn) {
            ringtone = emptyUri;
        } else if (ringtone == null) {
            if (latest.isGroupless()) {
                ringtone = preferences.getPersonalRingtone();
            } else {
                ringtone = preferences.getGroupRingtone();
            }
        }
        n.setSound(ringtone);

        // Vibration is set only in these two cases; otherwise the builder gets no explicit
        // pattern.
        if (chatOn) {
            n.setVibrate(noVibration);
        } else if (rt != null && rt.isVibrate()) {
            n.setVibrate(shortVibration);
        }

        // Counts distinct conversation ids among the displayed entries only; entries cut off by
        // the seven-entry window do not add to the conversation total.
        final Set<String> idset = new HashSet<>();
        for (final Notification notification : list1) {
            idset.add(notification.getChatOnId());
        }

        // Uses the full list size, so 10 queued messages read "10 messages" even though only seven
        // lines are listed. With entries from three conversations the text becomes "10 messages
        // from 3 conversations".
        String bigContentText = size + " messages";
        String summaryText;
        final Intent resultIntent = new Intent();
        // A single conversation opens that chat directly. Several conversations open the app entry
        // point through the AppConfig.homeAction action.
        if (idset.size() == 1) {
            if (latest.isGroupless()) {
                resultIntent.setClass(context, PersonalChatActivity.class)
                        .putExtra("extra_user_id", latest.getChatOnId())
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                summaryText = latest.getSender();
            } else {
                // A discussion entry (type 1) opens through its parent group and passes the stored
                // discussion message as JSON under discussion_message.
                if (latest.getType() == 1) {
                    final Message selectionMessage = messageProvider.getMessage(latest.getChatOnId());
                    if (selectionMessage != null) {
                        resultIntent.putExtra("discussion_message", JsonUtils
                                .toJson(selectionMessage));
                        resultIntent.putExtra("group_id", latest.getParentId());

                        resultIntent.setClass(context, getGroupActivityClass(latest.getParentId()));
                    }
                } else {
                    resultIntent.setClass(context, getGroupActivityClass(latest.getChatOnId()));
                    resultIntent.putExtra("group_id", latest.getChatOnId());
                }
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                summaryText = latest.getGroupName();
            }
        } else {
            resultIntent.setAction(AppConfig.homeAction);
            summaryText = context.getString(R.string.app_name);
            bigContentText += " from " + idset.size() + " conversations";
        }

        n.setContentText(bigContentText).setContentTitle(summaryText);

        // addNextIntentWithParentStack places the target's declared parent activities beneath it.
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent whose extras are
        // replaced on each post.
        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(resultIntent);
        n.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));

        // The style wraps the same builder, and building through the style produces the whole
        // notification with its expanded lines.
        final NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle(n);
        inboxStyle.setSummaryText(bigContentText).setBigContentTitle(summaryText);

        for (final Notification notification : list1) {
            final StringBuilder sb;
            // Each line reads "prefix : body", where the prefix is the subtitle for response
            // entries (type 2) and the sender otherwise. The group name is added only when several
            // conversations are mixed. For example, "Sender @ Group : " has length 17, so indices
            // 0 to 17 are bold and grey and the body stays plain.
            if (notification.getType() == 2) {
                sb = new StringBuilder(notification.getSubTitle());
            } else {
                sb = new StringBuilder(notification.getSender());
            }
            if (!notification.isGroupless() && idset.size() > 1) {
                sb.append(" @ ").append(notification.getGroupName());
            }
            sb.append(" : ");
            final int start = sb.length();
            sb.append(notification.getMessage());
            final Spannable spannable = new SpannableString(sb);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_600)), 0, start, Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            inboxStyle.addLine(spannable);
        }

        // Uses the same fixed id 123 as the single chat notifications, so the summary replaces
        // whichever chat notification is currently shown.
        notificationManager.notify(123, inboxStyle.build());
    }

    /**
     * Empties the stored queue and cancels every notification this app has posted, including
     * invites, mentions and resources posted under other ids.
     */
    public void clearAll() {
        notificationQueue.clearNotifications();
        notificationManager.cancelAll();
    }

    /**
     * deleteOlderNotifications reports how many queued entries it removed for this chat and row
     * id. Only when that is positive is everything cancelled and the rest of the queue reposted.
     * The repost passes chatOn true, so it is silent, and an empty remainder leaves nothing shown.
     */
    public void removeNotifications(final String chatOnId, final long viewRowId) {
        if (notificationQueue.deleteOlderNotifications(chatOnId, viewRowId) > 0) {
            notificationManager.cancelAll();
            final List<Notification> notifications = notificationQueue.getNotifications();
            if (notifications.size() == 1) {
                showNotification(notifications.get(0), true);
            } else if (notifications.size() > 1) {
                showInboxNotification(notifications, true);
            }
        }
    }

    /**
     * Chooses the layout by whether the entry is groupless: personal entries open the one-to-one
     * chat, and all others open the group screen.
     */
    public void showNotification(final Notification notification, final boolean chatOn) {
        if (notification.isGroupless()) {
            showPersonalNotification(notification, chatOn);
        } else {
            showGroupNotification(notification, chatOn);
        }
    }

    public void showGroupNotification(final Notification notification, final boolean chatOn) {
        // The ticker reads "Message from sender @ group". The content text bolds and greys the
        // "prefix : " part, just as the inbox lines do.
        final StringBuilder sb = new StringBuilder("Message from ").append(notification
                .getSender()).append(" @ ").append(notification.getGroupName());

        final String prefix = (notification.getType() == 2 ? notification
                .getSubTitle() : notification.getSender()) + " : ";
        final int start = prefix.length();
        final Spannable spannable = new SpannableString(prefix + notification.getMessage());
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_600)), 0, start, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);


        final Intent intent = new Intent();
        // A discussion entry opens its parent group with the stored discussion message as JSON;
        // other entries open the group named by chatOnId.
        if (notification.getType() == 1) {
            final Message selectionMessage = messageProvider.getMessage(notification.getChatOnId());
            if (selectionMessage != null) {
                intent.putExtra("discussion_message", JsonUtils
                        .toJson(selectionMessage));
                intent.putExtra("group_id", notification.getParentId());
                intent.setClass(context, getGroupActivityClass(notification.getParentId()));
            }

        } else {
            intent.setClass(context, getGroupActivityClass(notification.getChatOnId()));
            intent.putExtra("group_id", notification.getChatOnId());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(intent);
        final PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        final NotificationCompat.Builder n = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.app_notification_small)
                .setOnlyAlertOnce(!hasAlertIntervalPassed())
                .setContentTitle(notification.getGroupName())
                .setContentText(spannable)
                .setContentIntent(resultPendingIntent)
                .setTicker(sb)
                .setAutoCancel(true);

        // Same ringtone rules as the inbox path, except that the fallback is always the group
        // ringtone preference.
        Uri ringtone = null;
        final NotificationRingtone rt = ringtoneProvider.findRingtone(notification.getChatOnId());
        if (rt != null) {
            if (rt.isEnableSettings()) {
                if (rt.getRingtone() != null) {
                    ringtone = Uri.parse(rt.getRingtone());
                } else {
                    ringtone = emptyUri;
                }
            }
        }

        if (chatOn) {
            ringtone = emptyUri;
        } else if (ringtone == null) {
            ringtone = preferences.getGroupRingtone();
        }
        n.setSound(ringtone);

        if (chatOn) {
            n.setVibrate(noVibration);
        } else if (rt != null && rt.isVibrate()) {
            n.setVibrate(shortVibration);
        }

        // Posts under id 123, replacing any chat or inbox notification currently shown.
        notificationManager.notify(123, n.build());
    }

    public void showPersonalNotification(final Notification notification, final boolean chatOn) {
        // Opens PersonalChatActivity for the entry's chatOnId, which for personal messages is the
        // sender's id.
        final Intent intent = new Intent(context, PersonalChatActivity.class)
                .putExtra("extra_user_id", notification.getChatOnId())
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(intent);
        final PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        final NotificationCompat.Builder n = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.app_notification_small)
                .setOnlyAlertOnce(!hasAlertIntervalPassed())
                .setContentTitle(notification.getSender())
                .setContentText(notification.getMessage())
                .setContentIntent(resultPendingIntent)
                .setTicker(new StringBuilder("Message from ").append(notification.getSender()))
                .setAutoCancel(true);

        Uri ringtone = null;
        final NotificationRingtone rt = ringtoneProvider.findRingtone(notification.getChatOnId());
        if (rt != null) {
            if (rt.isEnableSettings()) {
                if (rt.getRingtone() != null) {
                    ringtone = Uri.parse(rt.getRingtone());
                } else {
                    ringtone = emptyUri;
                }
            }
        }

        if (chatOn) {
            ringtone = emptyUri;
        } else if (ringtone == null) {
            // The fallback here is the personal ringtone preference, not the group one.
            ringtone = preferences.getPersonalRingtone();
        }
        n.setSound(ringtone);

        if (chatOn) {
            n.setVibrate(noVibration);
        } else if (rt != null && rt.isVibrate()) {
            n.setVibrate(shortVibration);
        }

        notificationManager.notify(123, n.build());
    }

    /**
     * Only invite types 201 and 202 produce a notification; any other type leaves intent null, and
     * nothing is posted.
     */
    public void showGroupInviteNotification(final GroupInvite groupInvite) {
        Intent intent = null;
        String text = null;
        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Type 201 opens the app entry action with show_invites set. Its text uses group or topic
        // wording by isGroup, formatted with the invitee display name and group name.
        if (groupInvite.getType() == 201) {
            intent = new Intent(AppConfig.homeAction)
                    .putExtra("show_invites", true)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            text = context.getString(groupInvite.isGroup() ? R.string.title_group_invite : R
                    .string.title_topic_invite, groupInvite.getInviteeDisplayName(), groupInvite.getGroupName());
            stackBuilder.addNextIntentWithParentStack(intent);
        } else if (groupInvite.getType() == 202) {
            // Type 202 builds a back stack of the group screen with the join-request screen on
            // top. A positive activity count selects the rerequest string variants.
            intent = new Intent(context, GroupJoinRequestsActivity.class)
                    .putExtra("group_id", groupInvite.getGroupId())
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            text = context.getString(groupInvite.isGroup() ? (groupInvite.getActivityCount() > 0 ? R
                    .string.title_group_pending_invite_rerequest : R
                    .string.title_group_pending_invite) : (groupInvite.getActivityCount() > 0 ? R.string
                    .title_topic_pending_invite_rerequest : R.string
                    .title_topic_pending_invite), groupInvite.getInviteeDisplayName(), groupInvite.getGroupName());
            stackBuilder.addNextIntentWithParentStack(new Intent(context, getGroupActivityClass(groupInvite.getGroupId())).putExtra(
                    "group_id", groupInvite.getGroupId()));
            stackBuilder.addNextIntent(intent);
        }
        if (intent != null) {
            final PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

            // Alerts with the system default notification sound and does not consult the mute
            // settings, the per-chat ringtone or the alert interval used for chats.
            final NotificationCompat.Builder n = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.app_notification_small)
                    .setOnlyAlertOnce(false)
                    .setContentTitle(groupInvite.getInviteeDisplayName())
                    .setContentText(text)
                    .setContentIntent(resultPendingIntent)
                    .setTicker(text)
                    .setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            // Keyed by the invite id's hash code, so reposting the same invite replaces its
            // notification while different invites stack.
            notificationManager.notify(groupInvite.getId().hashCode(), n.build());
        }
    }

    public void showRejectInviteNotification(final RejectGroupInvite groupInvite) {
        // Uses the rejection's response message, or a formatted fallback from the invite data when
        // that message is null or empty.
        String text = groupInvite.getResponseMessage();
        if (TextUtils.isEmpty(text)) {
            text = context.getString(R.string.message_reject_invite, groupInvite.getData
                    ().getName(), groupInvite.getData().getGroupName());
        }
        final Intent[] activities = buildGroupOverviewIntents(groupInvite.getData().getGroupId(), text);
        // getActivities launches the whole intent array. The invite id's hash as request code
        // keeps each invite's PendingIntent, and its popup text, separate under
        // FLAG_UPDATE_CURRENT.
        final PendingIntent resultPendingIntent = PendingIntent.getActivities(context, groupInvite.getId()
                        .hashCode(),
                activities, PendingIntent.FLAG_UPDATE_CURRENT);
        final NotificationCompat.Builder n = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.app_notification_small)
                .setOnlyAlertOnce(false)
                .setContentTitle(groupInvite.getData().getName())
                .setContentText(text)
                .setContentIntent(resultPendingIntent)
                .setTicker(text)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        notificationManager.notify(groupInvite.getId().hashCode(), n.build());
    }

    /**
     * Returns two intents launched in order: the app entry action with the existing task cleared,
     * then the group overview on top carrying the group id and popup message. It is protected, so
     * a subclass can replace the target screens.
     */
    protected Intent[] buildGroupOverviewIntents(String groupId, String popupMessage) {
        return new Intent[]{new Intent(AppConfig.homeAction)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK), new Intent
                (context, GroupOverviewActivity.class)
                .putExtra("group_id", groupId)
                .putExtra("popup_message", popupMessage)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        };
    }

    /**
     * A mention is shown only for a known group. Each gets a random notification id and request
     * code, so mentions stack rather than replacing each other or the chat notification.
     */
    public void showMentionNotification(final Mention mention) {
        final BasicGroup group = groupProvider.getGroupById(mention.getReceiver());
        if (group != null) {
            final StringBuilder sb = new StringBuilder(mention.getSenderName()).append(" mentioned you ").append(" @ ").append
                    (group
                            .getName());
            final Intent intent = new Intent(context, getGroupActivityClass(mention.getReceiver()))
                    .putExtra("group_id", mention.getReceiver())
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntentWithParentStack(intent);
            final PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(new Random().nextInt(), PendingIntent.FLAG_UPDATE_CURRENT);

            final NotificationCompat.Builder n = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.app_notification_small)
                    .setOnlyAlertOnce(!hasAlertIntervalPassed())
                    .setContentTitle(group.getName())
                    .setContentText(mention.getSenderName() + " mentioned you")
                    .setContentIntent(resultPendingIntent)
                    .setTicker(sb)
                    .setAutoCancel(true)
                    .setSound(preferences.getMentionRingtone());

            // Stamped before notify, so chat notifications arriving within the interval are posted
            // alert-once. The mention itself plays the mention ringtone preference.
            lastNotifiedTime = TimeUtils.now();
            notificationManager.notify(new Random().nextInt(), n.build());
        }
    }

    public void showProfileUpdateNotification(final BasicUser user) {
        final StringBuilder sb = new StringBuilder(user.getFullName()).append(" updated profile");
        // Rebuilds the stack from the app entry action with the task cleared, then the profile
        // screen, which receives the user wrapped by Parceler.
        final Intent[] activities = {new Intent(AppConfig.homeAction)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK), new Intent(context, UserProfileActivity.class)
                .putExtra("extra_basic_user", Parcels.wrap(user))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        };
        final PendingIntent resultPendingIntent = PendingIntent.getActivities(context, new Random()
                .nextInt(), activities, PendingIntent.FLAG_UPDATE_CURRENT);

        final NotificationCompat.Builder n = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.app_notification_small)
                .setOnlyAlertOnce(!hasAlertIntervalPassed())
                .setContentTitle(user.getFullName())
                .setContentText(user.getFullName() + " updated profile")
                .setContentIntent(resultPendingIntent)
                .setTicker(sb)
                .setAutoCancel(true);

        // With notification tones off, the notification is still shown but set silent with no
        // vibration.
        if (!preferences.isNotificationTones()) {
            n.setSound(emptyUri).setVibrate(noVibration);
        }

        lastNotifiedTime = TimeUtils.now();
        notificationManager.notify(new Random().nextInt(), n.build());
    }

    public void showResourceNotification(final Resource resource) {
        String text;
        final BasicGroup group = groupProvider.getGroupById(resource.getGroupId());
        // The text names the group when it is known, otherwise it uses the generic new-resource
        // string.
        if (group != null) {
            text = context.getString(R.string.msg_new_resource_added_group, group.getName());
        } else {
            text = context.getString(R.string.msg_new_resource_added);
        }

        // The back stack is the group screen, then the resource list for that group, then the
        // resource detail on top.
        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        final Intent intent = ResourceDetailActivity.newIntent(context, resource).setFlags(Intent
                .FLAG_ACTIVITY_NEW_TASK);
        stackBuilder.addNextIntentWithParentStack(new Intent(context, getGroupActivityClass(resource.getGroupId())).putExtra(
                "group_id", resource.getGroupId()));
        stackBuilder.addNextIntentWithParentStack(new Intent(context, ResourcesActivity.class).putExtra(
                "extra_chat_on_id", resource.getGroupId()));
        stackBuilder.addNextIntent(intent);
        if (intent != null) {
            final PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

            final NotificationCompat.Builder n = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.app_notification_small)
                    .setOnlyAlertOnce(false)
                    .setContentTitle(resource.getTitle())
                    .setContentText(text)
                    .setContentIntent(resultPendingIntent)
                    .setTicker(text)
                    .setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            // Keyed by the resource id's hash, so reposting the same resource replaces its
            // notification.
            notificationManager.notify(resource.getId().hashCode(), n.build());
        }
    }

    /**
     * Ignores groupId and always returns GroupDetailActivity. Every group-opening intent in this
     * class goes through it, so a subclass override changes all of them together.
     */
    protected Class<?> getGroupActivityClass(final String groupId) {
        return GroupDetailActivity.class;
    }

    /**
     * Cancels one posted notification by the id it was posted under, such as 123 for chat
     * notifications or an invite id's hash code. The stored queue is left untouched.
     */
    public void cancel(final int notificationId) {
        notificationManager.cancel(notificationId);
    }
}
