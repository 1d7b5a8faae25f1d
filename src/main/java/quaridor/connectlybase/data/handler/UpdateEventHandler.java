/*
 * Applies server UpdateEvents to local storage and adds panel messages that describe them.
 * onUpdateEvent chooses a handler from the event's name string. Each handler reads the typed
 * payload with getDataAs, updates or deletes the stored group through groupProvider, and posts
 * GroupsUpdatedEvent or a related event on the HandlerBus. Handlers that need a user's name look
 * the user up on the io scheduler, then return to the main thread through small callback classes
 * that call the static access$ methods or the package-private methods here. Every panel message
 * passes through sendPanelMessage, and lookup failures caused by an IOException reschedule the
 * whole event through UpdateEventJob.
 */
package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.R;
import quaridor.connectlybase.data.UserSession;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.ChatTheme;
import quaridor.connectlybase.data.api.model.GroupTheme;
import quaridor.connectlybase.data.api.model.MessageExpiryTime;
import quaridor.connectlybase.data.api.model.Subscriber;
import quaridor.connectlybase.data.api.model.UpdateEvent;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.event.GroupSubscriberAddRemoveEvent;
import quaridor.connectlybase.data.api.model.event.GroupThemeUpdatedEvent;
import quaridor.connectlybase.data.api.model.event.GroupsUpdatedEvent;
import quaridor.connectlybase.data.api.model.event.NewMessageEvent;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.PanelMessage;
import quaridor.connectlybase.data.provider.ChatThemeProvider;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.socket.SocketManager;
import quaridor.connectlybase.ui.message.AutoDestructMessagesService;
import quaridor.connectlybase.ui.user.LoginActivity;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.JsonUtils;
import quaridor.connectlybase.utils.TimeUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import dagger.Lazy;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

/**
 * Handles {@link UpdateEvent} by applying the necessary change to database.
 */
public class UpdateEventHandler {

    private Context context;
    private UserSession sessionManager;
    private MessageProvider messageProvider;
    private GroupProvider groupProvider;
    private UserRepository userProvider;
    private ChatThemeProvider chatThemeProvider;
    private HandlerBus eventBus;
    /**
     * The signed-in user. Its id decides the "you" wording in panel messages, and it is the sender
     * of every panel message.
     */
    private User currentUser;
    /**
     * Lazy, so the SocketManager is only obtained the first time sendPanelMessage runs.
     */
    private Lazy<SocketManager> socketManager;

    public UpdateEventHandler(Context context, GroupProvider groupProvider,
                              UserRepository userProvider, MessageProvider messageProvider,
                              User currentUser, UserSession sessionManager, HandlerBus eventBus,
                              ChatThemeProvider chatThemeProvider, Lazy<SocketManager> socketManager) {
        this.context = context;
        this.groupProvider = groupProvider;
        this.userProvider = userProvider;
        this.messageProvider = messageProvider;
        this.eventBus = eventBus;
        this.currentUser = currentUser;
        this.sessionManager = sessionManager;
        this.socketManager = socketManager;
        this.chatThemeProvider = chatThemeProvider;
    }

    /**
     * Dispatches by exact, case-sensitive match on event.getEvent(), and group and topic variants
     * share one handler. Names that match none of the branches are ignored. Every string must
     * match exactly as written, including group_settings_updated, which uses underscores.
     */
    public void onUpdateEvent(UpdateEvent event) {

        if (event.getEvent().equals("group-updated") ||
                event.getEvent().equals("topic-updated")) {
            handleGroupUpdated(event);
        } else if (event.getEvent().equals("group-form-updated")) {
            handleGroupFormUpdated(event);
        } else if (event.getEvent().equals("group-subscribers-removed") ||
                event.getEvent().equals("topic-subscribers-removed")) {
            handleSubscribersRemoved(event);
        } else if (event.getEvent().equals("group-subscribers-added") ||
                event.getEvent().equals("topic-subscribers-added")) {
            handleSubscribersAdded(event);
        } else if (event.getEvent().equals("group-removed") ||
                event.getEvent().equals("topic-removed")) {
            handleGroupRemoved(event.getRefId());
        } else if (event.getEvent().equals("group-subscribers-role-changed")) {
            handleSubscriberRoleChanged(event);
        } else if (event.getEvent().equals("group-message-expiry-updated")) {
            handleMessageExpiryUpdated(event);
        } else if(event.getEvent().equals("group-theme-updated")) {
            handleGroupThemeUpdated(event);
        }  else if (event.getEvent().equals("group_settings_updated")) {
            handleGroupSettingsUpdated(event);
        }
    }

    /**
     * Unlike the other group handlers, this stores the received group as it is instead of merging
     * it with updateFrom. It only does so when a local copy exists, so settings for groups not
     * stored locally are dropped.
     */
    private void handleGroupSettingsUpdated(UpdateEvent event) {
        BasicGroup updatedGroup = event.getDataAs(BasicGroup.class);
        BasicGroup group = groupProvider.getGroupById(updatedGroup.getId());
        if(group != null) {
            groupProvider.saveGroup(updatedGroup);
            eventBus.postOnHandler(new GroupsUpdatedEvent());
        }
    }

    /**
     * Sets the new theme id on the stored group, saves it, and posts GroupThemeUpdatedEvent. It
     * then starts two async chains: a theme lookup for groups that still use the default image,
     * which may save the group again with a cover image, and a lookup of the acting user. Nothing
     * happens when the group is not stored locally.
     */
    private void handleGroupThemeUpdated(UpdateEvent event) {
        GroupTheme groupTheme = event.getDataAs(GroupTheme.class);
        BasicGroup group = groupProvider.getGroupById(groupTheme.getId());

        if(group != null) {
            group.setThemeId(groupTheme.getThemeId());

            // Only groups still on the default image take the theme's cover image; a custom image
            // is kept.
            if(group.isDefaultImage()) {
                chatThemeProvider.getTheme(group.getThemeId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(UpdateCoverImageAction.create(this, group), EventErrorDAction.create(event));
            }
            // The save happens before the async cover lookup finishes, so the new theme id is
            // stored even if that lookup fails.
            groupProvider.saveGroup(group);

            eventBus.postOnHandler(new GroupThemeUpdatedEvent(groupTheme));

            userProvider.getUser(event.getEventBy())
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(GroupMemberAddAction.create(this, event, group), EventErrorHAction.create(this, event));
        }
    }

    /**
     * TextUtils.isEmpty covers both null and "", so a theme without a cover image leaves the group
     * unchanged, unsaved and unannounced.
     */
    final void updateCoverImage(BasicGroup group, ChatTheme chatTheme) {
        if(!TextUtils.isEmpty(chatTheme.getCoverImage())) {
            group.setImageUrl(chatTheme.getCoverImage());
            groupProvider.saveGroup(group);
            eventBus.postOnHandler(new GroupsUpdatedEvent());
        }
    }

    /**
     * Logs only; unlike the onGroup*Error methods, it never reschedules the event.
     */
    static void logCoverImageError(UpdateEvent event, Throwable ex) {
        timber.log.Timber.e(ex, "Group theme cover image updated error for update event %s", event);

    }

    /**
     * A null eventBy, meaning the user was not found, produces no message. The actor label is the
     * literal "You" for the current user, not R.string.you, and the full name for anyone else.
     * That label is formatted into panel_change_theme, and the panel type is 3 for a root group
     * and 2 otherwise.
     */
    private void postChangeThemeMessage(UpdateEvent event, BasicGroup group, BasicUser eventBy) {
        if(eventBy != null) {
            boolean isCurrentUser = eventBy.getId().equals(currentUser.getId());
            String name = "";
            if (isCurrentUser) {
                name = "You";
            } else {
                name = eventBy.getFullName();
            }

            String msg = context.getString(R.string.panel_change_theme, name);
            PanelMessage panelMessage = new PanelMessage(msg).withEvent(event.getId(), event.getEvent(), null);
            panelMessage.setUserId(eventBy.getId());
            sendPanelMessage(panelMessage,
                    (group.isRoot() ?
                            3
                            : 2),
                    group.getId(),
                    event.getTime());

        }
    }

    /**
     * Reschedules only when the wrapped cause is an IOException, because it checks getCause()
     * rather than the throwable itself. A bare IOException is therefore only logged. The error is
     * logged in both cases.
     */
    final void onGroupThemeError(UpdateEvent event, Throwable ex) {
        if(ex.getCause() instanceof IOException) {
            retryEvent(event);
        }

        timber.log.Timber.e(ex, "Group theme updated error for update event %s", event);
    }

    /**
     * Updates the expiry period on the stored group, then calls
     * AutoDestructMessagesService.updateDestructStatus. It posts no bus event and no panel
     * message, and ignores groups not stored locally.
     */
    private void handleMessageExpiryUpdated(UpdateEvent event) {
        MessageExpiryTime messageExpiryTime = event.getDataAs(MessageExpiryTime.class);
        BasicGroup group = groupProvider.getGroupById(messageExpiryTime.getId());
        if(group != null) {
            group.setMessageExpiryPeriod(messageExpiryTime.getMessageExpiryPeriod());
            groupProvider.saveGroup(group);
            AutoDestructMessagesService.updateDestructStatus(context);
        }

    }

    private void handleSubscriberRoleChanged(UpdateEvent event) {
        // The payload maps each subscriber id to a new role number. A Gson TypeToken is used
        // because the generic Map type is erased at runtime.
        Type dataType = new TypeToken<Map<String, Integer>>() {
        }.getType();
        Map<String, Integer> data = (Map<String, Integer>) event.getDataAs(dataType);

        BasicGroup basicGroup = groupProvider.getGroupById(event.getRefId());
        if (basicGroup != null) {
            List<Subscriber> subscribers = basicGroup.getSubscribers();
            // A panel message is sent only for the entry that matches the current user, whatever
            // the new role is. Example: the map {"u1": 2} with current user u1 sends
            // group_admin_panel, then replaces u1's entry with new Subscriber("u1", 2).
            for (Map.Entry<String, Integer> entry : data.entrySet()) {
                if (entry.getKey().equals(currentUser.getId())) {
                    String adminMsg = context.getString(R.string.group_admin_panel);
                    PanelMessage panelMsg = new PanelMessage(adminMsg).withEvent(event.getId(), event.getEvent(), null);
                    sendPanelMessage(panelMsg, (basicGroup.isRoot()) ?
                                    3 :
                                    2,
                            basicGroup.getId(),
                            event.getTime());
                }
                Subscriber subscriber = new Subscriber(entry.getKey(), entry.getValue());
                // Removing before adding keeps one entry per subscriber when Subscriber equality
                // matches the stored entry for that id.
                subscribers.remove(subscriber);
                subscribers.add(subscriber);
            }
            // The group is saved once after all entries, so a map of any size gives one save and
            // one GroupsUpdatedEvent.
            groupProvider.saveGroup(basicGroup);
            eventBus.postOnHandler(new GroupsUpdatedEvent());
        }
    }

    private void handleGroupRemoved(String groupId) {
        // A removal whose id equals AppConfig.premiumGroupId ends the session rather than deleting a
        // group.
        if(groupId.equals(AppConfig.premiumGroupId)) {
            logout();
        }else {
            // Messages are deleted before the group itself, and the bus event carries the removed
            // group's id.
            messageProvider.deleteMessagesForReceiver(groupId);
            groupProvider.deleteGroup(groupId);
            eventBus.postOnHandler(new GroupsUpdatedEvent(groupId));
        }
    }

    /**
     * Clears the session, then starts LoginActivity in a new task and clears the old one.
     * FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a Context that is not
     * an Activity.
     */
    private void logout() {
        sessionManager.logout();
        Intent intent = new Intent(context, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Merges the payload into the stored copy with updateFrom instead of replacing it, then saves
     * and notifies. It then looks up the acting user: success goes to GroupMemberRemoveAction and
     * errors to EventErrorGAction. Groups not stored locally are ignored.
     */
    private void handleGroupUpdated(UpdateEvent event) {
        final BasicGroup updatedGroup = event.getDataAs(BasicGroup.class);
        BasicGroup group = groupProvider.getGroupById(updatedGroup.getId());

        if (group != null) {
            group.updateFrom(context, updatedGroup);
            groupProvider.saveGroup(group);

            eventBus.postOnHandler(new GroupsUpdatedEvent());

            userProvider.getUser(event.getEventBy())
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(GroupMemberRemoveAction.create(this, group, event), EventErrorGAction.create(this, event));
        }
    }

    /**
     * Uses group or topic wording from isRoot, and "by you" wording when the current user is the
     * actor; the other strings take the actor's full name. A null actor means no message.
     */
    private void postGroupUpdatedMessage(BasicGroup group, UpdateEvent event, BasicUser eventBy) {
        if(eventBy != null) {
            boolean isCurrentUser = eventBy.getId().equals(currentUser.getId());
            String msg = "";
            if (isCurrentUser) {
                msg = context.getString(group.isRoot() ?
                        R.string.panel_group_updated_by_you : R.string.panel_topic_updated_by_you);
            } else {
                msg = context.getString(group.isRoot() ?
                        R.string.panel_group_updated : R.string.panel_topic_updated, eventBy.getFullName());
            }

            PanelMessage panelMessage = new PanelMessage(msg).withEvent(event.getId(), event.getEvent(), null);
            panelMessage.setUserId(eventBy.getId());
            sendPanelMessage(panelMessage,
                    (group.isRoot() ?
                            3
                            : 2),
                    group.getId(),
                    event.getTime());

        }
    }

    /**
     * Same rule as onGroupThemeError: it reschedules only when getCause() is an IOException and
     * always logs.
     */
    final void onGroupUpdatedError(UpdateEvent event, Throwable ex) {
        if(ex.getCause() instanceof IOException) {
            retryEvent(event);
        }
        timber.log.Timber.e(ex, "Group updated error for update event %s", event);
    }

    /**
     * Rescheduling replays the whole UpdateEvent, so its handler runs again from the start,
     * database writes included.
     */
    private void retryEvent(UpdateEvent event) {
        UpdateEventJob.schedule(event);
    }

    /**
     * Same flow as handleGroupUpdated, but the user lookup goes to GroupMemberUpdateAction and
     * EventErrorFAction.
     */
    private void handleGroupFormUpdated(UpdateEvent event) {
        final BasicGroup updatedGroup = event.getDataAs(BasicGroup.class);
        BasicGroup group = groupProvider.getGroupById(updatedGroup.getId());
        if (group != null) {
            group.updateFrom(context, updatedGroup);
            groupProvider.saveGroup(group);
            eventBus.postOnHandler(new GroupsUpdatedEvent());
            userProvider.getUser(event.getEventBy())
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(GroupMemberUpdateAction.create(this, group, event), EventErrorFAction.create(this, event));
        }
    }

    /**
     * Same structure as postGroupUpdatedMessage, with the form-updated strings.
     */
    private void postGroupFormUpdatedMessage(BasicGroup group, UpdateEvent event, BasicUser eventBy) {
        if (eventBy != null) {
            boolean isCurrentUser = eventBy.getId().equals(currentUser.getId());
            String msg = "";
            if (isCurrentUser) {
                msg = context.getString(group.isRoot() ?
                        R.string.panel_group_form_updated_by_you
                        : R.string.panel_topic_form_updated_by_you);
            } else {
                msg = context.getString(group.isRoot() ?
                        R.string.panel_group_form_updated
                        : R.string.panel_topic_form_updated, eventBy.getFullName());
            }

            PanelMessage panelMessage = new PanelMessage(msg).withEvent(event.getId(), event.getEvent(), null);
            panelMessage.setUserId(eventBy.getId());
            sendPanelMessage(panelMessage,
                    (group.isRoot() ?
                            3
                            : 2),
                    group.getId(),
                    event.getTime());

        }
    }

    /**
     * Same rule: it reschedules only for a wrapped IOException and always logs.
     */
    final void onGroupFormUpdatedError(UpdateEvent event, Throwable ex) {
        if(ex.getCause() instanceof IOException) {
            retryEvent(event);
        }
        timber.log.Timber.e(ex, "Group form updated error for update event %s", event);
    }

    /**
     * A null payload is ignored. If the current user is among the removed ids, the group is
     * dropped locally through handleGroupRemoved instead of being updated. Otherwise the stored
     * group is merged, saved and announced, and each removed id is mapped through
     * EventStringAction on the io scheduler. The results are delivered on the main thread.
     */
    private void handleSubscribersRemoved(UpdateEvent event) {
        GroupSubscriberEvent subscriberEvent = event.getDataAs(GroupSubscriberEvent.class);
        if (subscriberEvent != null) {
            BasicGroup updatedGroup = subscriberEvent.getGroup();

            // Goes through handleGroupRemoved, so the AppConfig.premiumGroupId logout rule applies here
            // too.
            if (subscriberEvent.getSubscribers().contains(currentUser.getId())) {
                handleGroupRemoved(updatedGroup.getId());
            } else {
                BasicGroup group = groupProvider.getGroupById(updatedGroup.getId());
                if (group != null) {
                    group.updateFrom(context, updatedGroup);
                    groupProvider.saveGroup(group);
                    eventBus.postOnHandler(new GroupsUpdatedEvent());
                    // GroupSubscriberAddRemoveEvent carries only the group id.
                    eventBus.postOnHandler(new GroupSubscriberAddRemoveEvent(group.getId()));

                    rx.Observable.from(subscriberEvent.getSubscribers())
                            .map(EventStringAction.create(this, event, group))
                            .subscribeOn(Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(SubscriberRemovedMessageAction.create(this, group, event),
                                    SubscriberRemovedErrorAction.create(event));
                }
            }
        }
    }

    /**
     * Blocks on userProvider lookups and returns null when the removed user can't be found. If the
     * removed id is the actor, it uses "left" wording. If the actor is found, it uses "removed by"
     * wording, with R.string.you as the label when the actor is the current user. If the actor is
     * not found, it uses "removed" wording without an actor. Example: eventBy "a", id "b", current
     * user "a" gives panel_subscriber_removed_group_by_user with R.string.you and b's full name.
     */
    private PanelMessage buildSubscriberRemovedMessage(UpdateEvent event, BasicGroup group,
                                                       String id) {

        String userName = "";
        String msg = null;

        if (id.equals(currentUser.getId())) {
            userName = context.getString(R.string.you);
        } else {
            rx.Observable o = userProvider.getUser(id);
            // Waits for the first emitted user; if that user is null, no message is produced.
            BasicUser removedUser = (BasicUser) o.toBlocking().first();
            if (removedUser == null)
                return null;
            userName = removedUser.getFullName();
        }

        if (event.getEventBy().equals(id)) {
            msg = context.getString(group.isRoot() ?
                    R.string.panel_subscriber_left_group
                    : R.string.panel_subscriber_left_topic, userName);

        } else {

            rx.Observable o = userProvider.getUser(event.getEventBy());
            BasicUser eventBy = (BasicUser) o.toBlocking().first();
            if (eventBy != null) {
                String eventByName = eventBy.getFullName();

                String eventByLabel = (eventBy.getId().equals(currentUser.getId())) ?
                        context.getString(R.string.you) :
                        eventByName;

                msg = context.getString(group.isRoot() ?
                        R.string.panel_subscriber_removed_group_by_user
                        : R.string.panel_subscriber_removed_topic_by_user, eventByLabel, userName);
            } else {
                msg = context.getString(group.isRoot() ?
                        R.string.panel_subscriber_removed_group
                        : R.string.panel_subscriber_removed_topic, userName);
            }
        }

        PanelMessage panelMessage = new PanelMessage(msg).withEvent(event.getId(), event.getEvent(), null);
        // The panel's userId is the affected subscriber, not the actor.
        panelMessage.setUserId(id);
        return panelMessage;
    }

    private void postSubscriberRemovedMessage(BasicGroup group, UpdateEvent event, PanelMessage panelMessage) {
        if (panelMessage != null) {
            sendPanelMessage(panelMessage,
                    (group.isRoot() ?
                            3
                            : 2),
                    group.getId(),
                    event.getTime());

        }
    }

    /**
     * Logs only; there is no retry.
     */
    static void logSubscriberRemovedError(UpdateEvent event, Throwable ex) {
        timber.log.Timber.e(ex, "Group subscriber removed error for update event %s", event);
    }

    /**
     * Unlike removal, the group is saved even when no local copy exists. In that case the payload
     * group is stored as it is; otherwise it is merged into the local copy first. Bus events
     * follow, then each added id is expanded into panel messages.
     */
    protected void handleSubscribersAdded(UpdateEvent event) {
        GroupSubscriberEvent subscriberEvent = event.getDataAs(GroupSubscriberEvent.class);
        if (subscriberEvent != null) {
            BasicGroup updatedGroup = subscriberEvent.getGroup();
            BasicGroup group = groupProvider.getGroupById(updatedGroup.getId());
            if(group != null) {
                group.updateFrom(context, updatedGroup);
                // From here on updatedGroup is the merged local object, so the save, the bus
                // events and the messages all use it.
                updatedGroup = group;
            }
            groupProvider.saveGroup(updatedGroup);

            eventBus.postOnHandler(new GroupsUpdatedEvent());
            eventBus.postOnHandler(new GroupSubscriberAddRemoveEvent(updatedGroup.getId()));


            rx.Observable.from(subscriberEvent.getSubscribers())
                    .flatMap(SubscriberAddedMessagesFunction.create(this, updatedGroup, event))
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .retry(RetryPredicate.getInstance())
                    .subscribe(SubscriberAddedMessageAction.create(this, updatedGroup, event),
                            EventErrorIAction.create(event));
        }
    }


    /**
     * Builds one panel message for one added id and wraps it in an Observable, or returns null
     * when the added user isn't found. Its blocking lookups run on the io thread that emits the
     * ids. The actor is looked up only when it is neither the added user nor the current user.
     */
    private rx.Observable buildSubscriberAddedMessages(BasicGroup group,
                                                                UpdateEvent event, String id) {
        List<PanelMessage> panelMessages = new ArrayList<>();
        String userName = "";
        String msg = "";
        if (id.equals(currentUser.getId())) {
            // role 1: the current user created the group
            if (group.getRole(id) == 1) {
                userName = context.getString(group.isRoot() ?
                        R.string.panel_you_created_group
                        : R.string.panel_you_created_topic);
                msg = userName;
            } else {
                // The current user added themselves, so "joined" wording is used with R.string.you
                // and no lookup.
                if (event.getEventBy().equals(id)) {
                    msg = context.getString(group.isRoot() ?
                            R.string.panel_joined_group
                            : R.string.panel_joined_topic, context.getString(R.string.you));

                } else {
                    // When the actor can't be found, the wording falls back to a "you were added"
                    // string that has no actor name.
                    BasicUser eventBy = (BasicUser) userProvider.getUser(event.getEventBy()).toBlocking().first();
                    if (eventBy != null) {
                        String eventByName = eventBy.getFullName();

                        msg = context.getString(group.isRoot() ?
                                R.string.panel_added_to_group
                                : R.string.panel_added_to_topic, eventByName, context.getString(R.string.you).toLowerCase());
                    } else {
                        msg = context.getString(group.isRoot() ?
                                R.string.panel_you_added_to_group
                                : R.string.panel_you_added_to_topic);
                    }

                }

            }

        } else {
            // A different user was added, so their name is needed in every case below.
            BasicUser u = (BasicUser) userProvider.getUser(id).toBlocking().first();

            if (u == null)
                return null;

            userName = u.getFullName();
            if (event.getEventBy().equals(id)) {
                msg = context.getString(group.isRoot() ?
                        R.string.panel_joined_group
                        : R.string.panel_joined_topic, userName);

            } else if (event.getEventBy().equals(currentUser.getId())) {
                msg = context.getString(group.isRoot() ?
                        R.string.panel_added_to_group
                        : R.string.panel_added_to_topic, context.getString(R.string.you), userName);
            } else {

                BasicUser eventBy = (BasicUser) userProvider.getUser(event.getEventBy()).toBlocking().first();
                if (eventBy != null) {
                    String eventByName = eventBy.getFullName();

                    msg = context.getString(group.isRoot() ?
                            R.string.panel_added_to_group
                            : R.string.panel_added_to_topic, eventByName, userName);
                } else {
                    // An unknown actor falls back to "joined" wording for the added user.
                    msg = context.getString(group.isRoot() ?
                            R.string.panel_joined_group
                            : R.string.panel_joined_topic, userName);
                }
            }

        }

        PanelMessage panelMessage = new PanelMessage(msg).withEvent(event.getId(), event.getEvent(), null);
        // The panel's userId is the added subscriber.
        panelMessage.setUserId(id);
        panelMessages.add(panelMessage);

        return rx.Observable.from(panelMessages);
    }

    /**
     * Checks the error itself, not its cause. Examples: an IOException on attempt 2 gives true; on
     * attempt 3 it gives false; any non-IO error gives false.
     */
    static Boolean shouldRetry(Integer attempt, Throwable ex) {
        return ex instanceof IOException && attempt < 3;
    }

    /**
     * Drops a null message; otherwise the panel type is 3 for a root group and 2 otherwise.
     */
    private void postSubscriberAddedMessage(BasicGroup group, UpdateEvent event,
                                            PanelMessage panelMessage) {
        if (panelMessage != null) {
            sendPanelMessage(panelMessage,
                    (group.isRoot() ?
                            3
                            : 2),
                    group.getId(),
                    event.getTime());

        }
    }

    /**
     * Logs only; retrying is left to the retry operator upstream.
     */
    static void logSubscriberAddedError(UpdateEvent event, Throwable ex) {
        timber.log.Timber.e(ex, "Group subscriber added error for update event %s", event);
    }

    /**
     * Builds a Message from the current user to the receiver, using the local time, the fixed
     * number 9 and panelType, which callers pass as 3 or 2. It serializes the panel as JSON into
     * the body and stamps the event's server time. It then saves, posts NewMessageEvent and queues
     * the same message on the socket under a random id, in that order.
     */
    private void sendPanelMessage(PanelMessage panelMessage, int panelType, String receiver, long serverTime) {
        Message message = new Message(receiver, currentUser.getId(), TimeUtils.now(),
                9,
                (panelType));
        message.setMessage(JsonUtils.toJson(panelMessage));
        message.setServerTime(serverTime);

        Message nextMessage = messageProvider.getFirstMessageAfterServerTime(serverTime);

        if(nextMessage != null) {
            // When a stored message comes after the event's server time, the panel's sent time
            // becomes one less than that message's. For example, 5000 becomes 4999, so ordering by
            // sent time places the panel just before it.
            message.setSentTime(nextMessage.getSentTime() - 1);
        }
        messageProvider.saveMessage(message);
        eventBus.postOnHandler(new NewMessageEvent("msg_9", message));
        socketManager.get().emitQueued(AppUtils.randomId(), "msg_9",message);
    }

    /**
     * Each access$ method forwards its arguments, in the same order, to a private method here, so
     * the separate callback classes in this package can reach it.
     */
    static PanelMessage access$2700(UpdateEventHandler handler, UpdateEvent event, BasicGroup group, String id) {
        return handler.buildSubscriberRemovedMessage(event, group, id);
    }

    static rx.Observable access$2900(UpdateEventHandler handler, BasicGroup group, UpdateEvent event, String id) {
        return handler.buildSubscriberAddedMessages(group, event, id);
    }

    static void access$3200(UpdateEventHandler handler, BasicGroup group, UpdateEvent event, BasicUser eventBy) {
        handler.postGroupUpdatedMessage(group, event, eventBy);
    }

    static void access$3300(UpdateEventHandler handler, BasicGroup group, UpdateEvent event, PanelMessage panelMessage) {
        handler.postSubscriberRemovedMessage(group, event, panelMessage);
    }

    static void access$3400(UpdateEventHandler handler, UpdateEvent event, BasicGroup group, BasicUser eventBy) {
        handler.postChangeThemeMessage(event, group, eventBy);
    }

    static void access$3700(UpdateEventHandler handler, BasicGroup group, UpdateEvent event, BasicUser eventBy) {
        handler.postGroupFormUpdatedMessage(group, event, eventBy);
    }

    static void access$3800(UpdateEventHandler handler, BasicGroup group, UpdateEvent event, PanelMessage panelMessage) {
        handler.postSubscriberAddedMessage(group, event, panelMessage);
    }

    /**
     * Payload of the subscribers-added and subscribers-removed events: the affected subscriber ids
     * and the group as it is after the change. Its package-private fields are filled from the
     * event data by getDataAs.
     */
    public static class GroupSubscriberEvent {
        List<String> subscribers;
        BasicGroup basicGroup;

        public List<String> getSubscribers() {
            return subscribers;
        }

        public BasicGroup getGroup() {
            return basicGroup;
        }
    }
}
