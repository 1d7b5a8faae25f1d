/*
 * Update-event handler that runs the base subscriber-added handling first and then checks one
 * extra case. If the event is for the hard-coded group and its subscriber list contains the
 * current user's id, it asks the PremiumNotifier to post the "request accepted" notification. The
 * user and notifier are also kept in fields here so this subclass can reach them.
 */
package com.quaridor.premiumapp.data.handler;

import quaridor.connectlybase.data.UserSession;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.UpdateEvent;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.handler.UpdateEventHandler;
import quaridor.connectlybase.data.provider.ChatThemeProvider;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.socket.SocketManager;

import android.content.Context;

import dagger.Lazy;

public class PremiumUpdateEventHandler extends UpdateEventHandler {

    private User user;
    private PremiumNotifier notifier;

    public PremiumUpdateEventHandler(Context context, GroupProvider groupProvider,
                                     UserRepository userRepository, MessageProvider messageProvider, User user,
                                     UserSession userSession, HandlerBus handlerBus, ChatThemeProvider chatThemeProvider, PremiumNotifier notifier, Lazy<SocketManager> socketManagerLazy) {
        super(context, groupProvider, userRepository, messageProvider, user, userSession, handlerBus,
                chatThemeProvider, socketManagerLazy);
        // The fields are stored locally because the override below needs the user id and the
        // premium notifier type.
        this.user = user;
        this.notifier = notifier;
    }

    @Override
    protected void handleSubscribersAdded(UpdateEvent data) {
        // The base handling runs first, so the premium notification is added on top of normal
        // processing rather than replacing it.
        super.handleSubscribersAdded(data);
        GroupSubscriberEvent groupSubscriberEvent = data.getDataAs(GroupSubscriberEvent.class);
        // getDataAs may yield null and the group may be absent, so both are checked before any id
        // comparison.
        if (groupSubscriberEvent != null && groupSubscriberEvent.getGroup() != null) {
            BasicGroup group = groupSubscriberEvent.getGroup();
            // group.getId() is not null-checked, so a group without an id would throw here.
            if (group.getId().equals("d33cd179b71fd29fe4afbd3705786f19")) {
                // Only fires when the current user is among the newly added subscribers, not for
                // other members joining.
                if (groupSubscriberEvent.getSubscribers().contains(user.getId())) {
                    notifier.canNotifyNow();
                }
            }
        }
    }
}
