/*
 * Subclass of UserModule that overrides two provider methods so the premium notification and
 * update-event classes are used in place of the base ones. provideUiController builds a
 * PremiumNotifier. provideUpdateEventHandler takes the NotificationHelper it is given and casts it
 * to PremiumNotifier before building a PremiumUpdateEventHandler. The handler can only be built
 * when the helper passed to it is the PremiumNotifier from this module or another PremiumNotifier.
 */
package com.quaridor.premiumapp.data;

import quaridor.connectlybase.data.UserModule;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.UserSession;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.handler.UpdateEventHandler;
import quaridor.connectlybase.data.provider.ChatThemeProvider;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.NotificationProvider;
import quaridor.connectlybase.data.provider.NotificationRingtoneProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.socket.SocketManager;
import quaridor.connectlybase.ui.notification.NotificationHelper;
import quaridor.connectlybase.utils.AppPreferences;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.quaridor.premiumapp.data.handler.PremiumNotifier;
import com.quaridor.premiumapp.data.handler.PremiumUpdateEventHandler;

import dagger.Lazy;

/**
 * UserModule that swaps in the premium update handler and notifier for the base ones.
 */
public class PremiumEventHandlerFactory extends UserModule {

    /**
     * The user is passed straight to UserModule. This class keeps no state of its own.
     */
    public PremiumEventHandlerFactory(User user) {
        super(user);
    }

    @Override
    protected UpdateEventHandler provideUpdateEventHandler(Context context, GroupProvider groupProvider,
                                                           UserRepository userRepository, MessageProvider messageProvider,
                                                           User user, UserSession userSession, HandlerBus handlerBus,
                                                           ChatThemeProvider chatThemeProvider, NotificationHelper notificationHelper,
                                                           Lazy<SocketManager> socketManagerProvider) {
        // The cast throws ClassCastException if notificationHelper is not a PremiumNotifier. The
        // premium handler needs the notifier type so it can call canNotifyNow when the current
        // user is added to the special group.
        return new PremiumUpdateEventHandler(context, groupProvider, userRepository, messageProvider, user,
                userSession, handlerBus, chatThemeProvider, (PremiumNotifier) notificationHelper, socketManagerProvider);
    }

    @Override
    protected NotificationHelper provideUiController(Context context, NotificationManagerCompat notificationManager,
                                                     GroupProvider groupProvider, UserRepository userRepository,
                                                     NotificationProvider notificationProvider,
                                                     AppPreferences appPreferences, MessageProvider messageProvider, NotificationRingtoneProvider notificationRingtoneProvider) {
        // Same arguments as the base helper. Only the class differs, so the overridden
        // group-activity routing and canNotifyNow become available.
        return new PremiumNotifier(context, notificationManager, groupProvider, userRepository, notificationProvider,
                appPreferences, messageProvider, notificationRingtoneProvider);
    }
}
