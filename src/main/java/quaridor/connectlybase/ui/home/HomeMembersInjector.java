/*
 * Fills the injectable fields of a ChatListFragment from nine providers captured at construction.
 * injectMembers simply calls injectFields, which rejects a null fragment and then calls get() on
 * every provider. Each injection therefore takes whatever instances the providers return at that
 * moment. DaggerHomeComponent creates one instance of this injector and reuses it for every
 * injectFragment call.
 */
package quaridor.connectlybase.ui.home;

import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.socket.SocketManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeMembersInjector implements MembersInjector<ChatListFragment> {
    private final Provider<ChatProvider> chatProvider;
    private final Provider<FeedLoader> feedLoaderProvider;
    private final Provider<GroupProvider> settingsProvider;
    private final Provider<MessageProvider> preferencesProvider;
    private final Provider<UserRepository> chatRepositoryProvider;
    /**
     * Provider of the HandlerBus assigned to eventBus.
     */
    private final Provider<HandlerBus> apiProvider;
    private final Provider<User> userProvider;
    private final Provider<SocketManager> socketProvider;
    /**
     * Provider of the ConnectlyApi assigned to chatApi.
     */
    private final Provider<ConnectlyApi> apiServiceProvider;

    /**
     * Only stores the providers without calling them, so no dependency is created until
     * injectFields runs.
     */
    public HomeMembersInjector(Provider<ChatProvider> chatProvider,
                               Provider<FeedLoader> feedLoaderProvider,
                               Provider<GroupProvider> settingsProvider,
                               Provider<MessageProvider> preferencesProvider,
                               Provider<UserRepository> chatRepositoryProvider,
                               Provider<HandlerBus> apiProvider,
                               Provider<User> userProvider,
                               Provider<SocketManager> socketProvider,
                               Provider<ConnectlyApi> apiServiceProvider) {
        // These assertions run only with -ea. Without it, a null provider is stored and fails on
        // the first injection.
        assert chatProvider != null;
        this.chatProvider = chatProvider;
        assert feedLoaderProvider != null;
        this.feedLoaderProvider = feedLoaderProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert chatRepositoryProvider != null;
        this.chatRepositoryProvider = chatRepositoryProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
        assert socketProvider != null;
        this.socketProvider = socketProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(ChatListFragment instance) {
        // All the work is in injectFields, which callers may also invoke directly.
        injectFields(instance);
    }

    /**
     * Static factory used by DaggerHomeComponent; it adds nothing beyond the constructor.
     */
    public static MembersInjector<ChatListFragment> create(Provider<ChatProvider> chatProvider,
                                                           Provider<FeedLoader> feedLoaderProvider,
                                                           Provider<GroupProvider> settingsProvider,
                                                           Provider<MessageProvider> preferencesProvider,
                                                           Provider<UserRepository> chatRepositoryProvider,
                                                           Provider<HandlerBus> apiProvider,
                                                           Provider<User> userProvider,
                                                           Provider<SocketManager> socketProvider,
                                                           Provider<ConnectlyApi> apiServiceProvider) {
        return new HomeMembersInjector(chatProvider,
                feedLoaderProvider,
                settingsProvider,
                preferencesProvider,
                chatRepositoryProvider,
                apiProvider,
                userProvider,
                socketProvider,
                apiServiceProvider);
    }

    public void injectFields(ChatListFragment instance) {
        // Checked before any provider is called, so a null fragment triggers no object creation.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field gets one get() per injection. In DaggerHomeComponent, the FeedLoader provider
        // returns the same loader every time, while the others call through to AppComponent again.
        instance.chatProvider = chatProvider.get();
        // The FeedLoader is stored in the field named chatFilter.
        instance.chatFilter = feedLoaderProvider.get();
        // The GroupProvider goes into groupProvider, the MessageProvider into messageProvider and
        // the UserRepository into userProvider; types decide the pairing.
        instance.groupProvider = settingsProvider.get();
        instance.messageProvider = preferencesProvider.get();
        instance.userProvider = chatRepositoryProvider.get();
        instance.eventBus = apiProvider.get();
        instance.currentUser = userProvider.get();
        instance.socketManager = socketProvider.get();
        instance.chatApi = apiServiceProvider.get();
    }
}
