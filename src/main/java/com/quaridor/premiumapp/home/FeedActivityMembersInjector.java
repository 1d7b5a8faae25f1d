/*
 * Dagger members injector for FeedActivity that keeps one Provider per dependency. On
 * injectMembers it pulls a value from each provider and writes it into the matching activity
 * field. Construction asserts that every provider is non-null, and injection rejects a null
 * activity before any field is touched. The provider names do not match the activity fields they
 * fill. The assignments in injectActivity fix the mapping: chatThemeProvider fills
 * discussionProvider, and chatPersistenceProvider fills chatThemeProvider. Each provider's get
 * runs once per injection, so whether activities share instances depends on how each provider is
 * bound.
 */
package com.quaridor.premiumapp.home;

import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.ChatThemeProvider;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.ui.notification.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedActivityMembersInjector implements MembersInjector<FeedActivity> {
    /**
     * Field names here do not follow their types. Only the wiring in injectActivity decides which
     * activity field each provider fills.
     */
    private final Provider<HandlerBus> dataStore;
    private final Provider<ChatProvider> chatThemeProvider;
    private final Provider<MessageProvider> groupStoreProvider;
    private final Provider<ChatThemeProvider> chatPersistenceProvider;
    private final Provider<GroupProvider> groupProvider;
    private final Provider<User> userProvider;
    private final Provider<NotificationHelper> sessionTrackerProvider;
    private final Provider<ConnectlyApi> chatApiProvider;

    public FeedActivityMembersInjector(Provider<HandlerBus> dataStore, Provider<ChatProvider> chatThemeProvider,
                                       Provider<MessageProvider> groupStoreProvider,
                                       Provider<ChatThemeProvider> chatPersistenceProvider,
                                       Provider<GroupProvider> groupProvider, Provider<User> userProvider,
                                       Provider<NotificationHelper> sessionTrackerProvider,
                                       Provider<ConnectlyApi> chatApiProvider) {
        // These checks run only when assertions are enabled. Otherwise a null provider is stored
        // and fails later, with a NullPointerException at injection.
        assert dataStore != null;
        this.dataStore = dataStore;
        assert chatThemeProvider != null;
        this.chatThemeProvider = chatThemeProvider;
        assert groupStoreProvider != null;
        this.groupStoreProvider = groupStoreProvider;
        assert chatPersistenceProvider != null;
        this.chatPersistenceProvider = chatPersistenceProvider;
        assert groupProvider != null;
        this.groupProvider = groupProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
        assert sessionTrackerProvider != null;
        this.sessionTrackerProvider = sessionTrackerProvider;
        assert chatApiProvider != null;
        this.chatApiProvider = chatApiProvider;
    }

    /**
     * Static factory that takes the arguments in the same order as the constructor. Swapping two
     * providers of the same type would compile but wire the wrong fields.
     */
    public static MembersInjector<FeedActivity> create(Provider<HandlerBus> dataStore,
                                                       Provider<ChatProvider> chatThemeProvider,
                                                       Provider<MessageProvider> groupStoreProvider,
                                                       Provider<ChatThemeProvider> chatPersistenceProvider,
                                                       Provider<GroupProvider> groupProvider,
                                                       Provider<User> userProvider,
                                                       Provider<NotificationHelper> sessionTrackerProvider,
                                                       Provider<ConnectlyApi> chatApiProvider) {
        return new FeedActivityMembersInjector(dataStore, chatThemeProvider, groupStoreProvider, chatPersistenceProvider,
                groupProvider, userProvider, sessionTrackerProvider, chatApiProvider);
    }

    /**
     * Delegates, so the MembersInjector contract and direct calls share one injection path.
     */
    @Override
    public void injectMembers(FeedActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(FeedActivity instance) {
        // Checked first, so a null activity never ends up with only some fields assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get may build a new object or return a shared one, depending on the provider's
        // binding.
        instance.eventBus = dataStore.get();
        instance.discussionProvider = chatThemeProvider.get();
        instance.groupStore = groupStoreProvider.get();
        instance.chatThemeProvider = chatPersistenceProvider.get();
        instance.groupProvider = groupProvider.get();
        instance.currentUser = userProvider.get();
        instance.sessionTracker = sessionTrackerProvider.get();
        instance.chatApi = chatApiProvider.get();
    }
}
