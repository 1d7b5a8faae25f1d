/*
 * Dependency-injection component for the home screen. It takes every object it needs from an
 * AppComponent and injects them into ChatListFragment and HomeFragment. Builder.build refuses to
 * create it until an AppComponent is set, and the constructor then wires all providers once in
 * initialize. Eight providers are thin factories that call the matching AppComponent getter on
 * every get() and reject null. The FeedLoader provider is built from four of them and cached, so
 * one FeedLoader is reused per component. The two members injectors receive these providers, and
 * injectFragment and injectPresenter delegate to them.
 */
package quaridor.connectlybase.ui.home;

import quaridor.connectlybase.data.AppComponent;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.socket.SocketManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
    /**
     * Supplies ChatProvider from AppComponent.getAccountProvider; only the ChatListFragment
     * injector uses it.
     */
    private Provider<ChatProvider> chatProvider;

    /**
     * Supplies MessageProvider from AppComponent.getEventProvider. Both FeedLoader and the
     * fragment's messageProvider field draw from it.
     */
    private Provider<MessageProvider> preferencesProvider;

    /**
     * Supplies GroupProvider from AppComponent.getMessageProvider.
     */
    private Provider<GroupProvider> settingsProvider;

    /**
     * Supplies UserRepository from AppComponent.getContactProvider. FeedLoader and both injectors
     * share it.
     */
    private Provider<UserRepository> chatRepositoryProvider;

    private Provider<User> userProvider;

    /**
     * Cached FeedLoader provider, set up in initialize.
     */
    private Provider<FeedLoader> feedLoaderProvider;

    /**
     * Supplies HandlerBus from AppComponent.getSessionManager; both injectors use it.
     */
    private Provider<HandlerBus> appDataProvider;

    private Provider<SocketManager> socketProvider;

    private Provider<ConnectlyApi> apiProvider;

    /**
     * Fills ChatListFragment fields. It is assigned in initialize, so it is non-null once
     * construction finishes.
     */
    private MembersInjector<ChatListFragment> fragmentInjector;
    private MembersInjector<HomeFragment> presenterInjector;

    private DaggerHomeComponent(Builder builder) {
        // The constructor is private and only build() calls it, passing itself. This assertion
        // runs only with -ea.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. The MessageProvider, GroupProvider, UserRepository and User providers
     * must exist before FeedLoaderFactory.newFactory stores them, and every provider must exist
     * before the injectors capture them; otherwise null references would be stored.
     */
    private void initialize(final Builder builder) {
        this.chatProvider = new Factory<ChatProvider>() {
            // The AppComponent is copied when the factory is created. Later calls to the builder's
            // setter therefore do not change what this factory uses.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ChatProvider get() {
                return chatProvider();
            }

            public ChatProvider chatProvider() {
                // Each get() calls the AppComponent getter again, so nothing is cached here. A
                // null from the getter throws NullPointerException with this message.
                return Preconditions.checkNotNull(appComponent.getAccountProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.preferencesProvider = new Factory<MessageProvider>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public MessageProvider get() {
                return preferencesProvider();
            }

            public MessageProvider preferencesProvider() {
                return Preconditions.checkNotNull(appComponent.getEventProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.settingsProvider = new Factory<GroupProvider>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public GroupProvider get() {
                return settingsProvider();
            }

            public GroupProvider settingsProvider() {
                return Preconditions.checkNotNull(appComponent.getMessageProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.chatRepositoryProvider = new Factory<UserRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserRepository get() {
                return chatRepositoryProvider();
            }

            public UserRepository chatRepositoryProvider() {
                return Preconditions.checkNotNull(appComponent.getContactProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.userProvider = new Factory<User>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public User get() {
                return userProvider();
            }

            public User userProvider() {
                return Preconditions.checkNotNull(appComponent.getUser(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // DoubleCheck constructs the FeedLoader on the first get() and returns that same instance
        // afterwards, including across threads. As a result, its four dependencies are fetched
        // only once.
        this.feedLoaderProvider =
                dagger.internal.DoubleCheck.provider(
                        FeedLoaderFactory.newFactory(
                                preferencesProvider, settingsProvider, chatRepositoryProvider, userProvider));
        this.appDataProvider = new Factory<HandlerBus>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public HandlerBus get() {
                return appDataProvider();
            }

            public HandlerBus appDataProvider() {
                return Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.socketProvider = new Factory<SocketManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public SocketManager get() {
                return socketProvider();
            }

            public SocketManager socketProvider() {
                return Preconditions.checkNotNull(appComponent.getSocketManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.apiProvider = new Factory<ConnectlyApi>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ConnectlyApi get() {
                return apiProvider();
            }

            public ConnectlyApi apiProvider() {
                return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Arguments are positional and must follow HomeMembersInjector.create's parameters. For
        // example, the HandlerBus provider goes into the slot named apiProvider and ends up in
        // ChatListFragment.eventBus.
        this.fragmentInjector =
                HomeMembersInjector.create(
                        chatProvider,
                        feedLoaderProvider,
                        settingsProvider,
                        preferencesProvider,
                        chatRepositoryProvider,
                        appDataProvider,
                        userProvider,
                        socketProvider,
                        apiProvider);
        // This injector receives only the UserRepository, User and HandlerBus providers.
        this.presenterInjector =
                HomeMembersInjector2.create(chatRepositoryProvider, userProvider, appDataProvider);
    }

    @Override
    public void injectFragment(ChatListFragment fragment) {
        // Each call pulls values from the providers again; only the FeedLoader comes back as the
        // same cached instance.
        fragmentInjector.injectMembers(fragment);
    }

    @Override
    public void injectPresenter(HomeFragment fragment) {
        presenterInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public HomeComponent build() {
            // Fails at build time rather than on the first injection.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerHomeComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument is rejected immediately with NullPointerException, so build's check
            // only catches a builder whose setter was never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
