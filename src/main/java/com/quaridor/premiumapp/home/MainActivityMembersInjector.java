/*
 * Fills twelve fields of an already created MainActivity with values from twelve javax.inject
 * providers, implementing Dagger's MembersInjector. The providers are stored once at construction,
 * usually through create. Each later injectMembers call goes to injectActivity, which calls get on
 * every provider and writes the result into the matching activity field. Because get runs on every
 * injection, whether two injections share an instance is decided by how each provider is bound,
 * not here.
 */
package com.quaridor.premiumapp.home;

import quaridor.connectlybase.data.UserSession;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.handler.RestoreHistoryHelper;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.ChatThemeProvider;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.ui.notification.NotificationHelper;
import quaridor.connectlybase.utils.AppPreferences;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {

    /**
     * Fields are declared in a different order from the constructor parameters, so only the
     * constructor and create fix the argument order. Every provider type differs, so a swapped
     * argument fails to compile.
     */
    private final Provider<ChatThemeProvider> chatThemeProviderProvider;

    private final Provider<HandlerBus> handlerBusProvider;

    private final Provider<UserSession> userSessionProvider;

    private final Provider<User> userProvider;

    private final Provider<NotificationHelper> notificationHelperProvider;

    private final Provider<RestoreHistoryHelper> restoreHistoryHelperProvider;

    private final Provider<ChatProvider> chatProviderProvider;

    private final Provider<GroupProvider> groupProviderProvider;

    private final Provider<MessageProvider> messageProviderProvider;

    private final Provider<ConnectlyApi> apiProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<AppPreferences> appPreferencesProvider;

    /**
     * Each assert only checks when assertions are enabled. With them off, a null provider is
     * stored and the failure appears later as a NullPointerException at its get call in
     * injectActivity.
     */
    public MainActivityMembersInjector(Provider<UserSession> userSessionProvider, Provider<User> userProvider, Provider<NotificationHelper> notificationHelperProvider, Provider<RestoreHistoryHelper> restoreHistoryHelperProvider, Provider<ChatProvider> chatProviderProvider, Provider<GroupProvider> groupProviderProvider, Provider<HandlerBus> handlerBusProvider, Provider<MessageProvider> messageProviderProvider, Provider<ConnectlyApi> apiProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<ChatThemeProvider> chatThemeProviderProvider, Provider<AppPreferences> appPreferencesProvider) {
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
        assert notificationHelperProvider != null;
        this.notificationHelperProvider = notificationHelperProvider;
        assert restoreHistoryHelperProvider != null;
        this.restoreHistoryHelperProvider = restoreHistoryHelperProvider;
        assert chatProviderProvider != null;
        this.chatProviderProvider = chatProviderProvider;
        assert groupProviderProvider != null;
        this.groupProviderProvider = groupProviderProvider;
        assert handlerBusProvider != null;
        this.handlerBusProvider = handlerBusProvider;
        assert messageProviderProvider != null;
        this.messageProviderProvider = messageProviderProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert chatThemeProviderProvider != null;
        this.chatThemeProviderProvider = chatThemeProviderProvider;
        assert appPreferencesProvider != null;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    /**
     * Static factory that passes its twelve arguments to the constructor in the same order and
     * returns the injector typed as MembersInjector of MainActivity.
     */
    public static MembersInjector<MainActivity> create(Provider<UserSession> userSessionProvider, Provider<User> userProvider, Provider<NotificationHelper> notificationHelperProvider, Provider<RestoreHistoryHelper> restoreHistoryHelperProvider, Provider<ChatProvider> chatProviderProvider, Provider<GroupProvider> groupProviderProvider, Provider<HandlerBus> handlerBusProvider, Provider<MessageProvider> messageProviderProvider, Provider<ConnectlyApi> apiProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<ChatThemeProvider> chatThemeProviderProvider, Provider<AppPreferences> appPreferencesProvider) {
        return new MainActivityMembersInjector(userSessionProvider, userProvider, notificationHelperProvider, restoreHistoryHelperProvider, chatProviderProvider, groupProviderProvider, handlerBusProvider, messageProviderProvider, apiProvider, sharedPreferencesProvider, chatThemeProviderProvider, appPreferencesProvider);
    }

    public void injectActivity(MainActivity mainActivity) {
        // A null target is rejected before any provider is asked, so no get call runs for it.
        if (mainActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Providers are read in this fixed order; if one get throws, the fields above it are
        // already set and the ones below keep their previous values.
        mainActivity.session = this.userSessionProvider.get();
        mainActivity.currentUser = this.userProvider.get();
        // Several field names differ from their providers: NotificationHelper goes to tracker,
        // RestoreHistoryHelper to loginHandler, HandlerBus to eventBus, MessageProvider to
        // messageCountProvider and AppPreferences to updateChecker.
        mainActivity.tracker = this.notificationHelperProvider.get();
        mainActivity.loginHandler = this.restoreHistoryHelperProvider.get();
        mainActivity.chatProvider = this.chatProviderProvider.get();
        mainActivity.groupProvider = this.groupProviderProvider.get();
        mainActivity.eventBus = this.handlerBusProvider.get();
        mainActivity.messageCountProvider = this.messageProviderProvider.get();
        mainActivity.api = this.apiProvider.get();
        mainActivity.prefs = this.sharedPreferencesProvider.get();
        mainActivity.chatThemeProvider = this.chatThemeProviderProvider.get();
        mainActivity.updateChecker = this.appPreferencesProvider.get();
    }

    /**
     * Dagger's entry point; it only delegates, so calling injectActivity directly has the same
     * effect.
     */
    @Override // dagger.MembersInjector
    public void injectMembers(MainActivity activity) {
        injectActivity(activity);
    }
}
