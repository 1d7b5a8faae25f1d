/*
 * Builds the user-profile injection graph from a parent AppComponent. Builder collects the
 * AppComponent, build creates the component, and initialize wraps seven AppComponent getters as
 * Provider objects. Those providers feed a UserProfileActivity_MembersInjector, so inject fills a
 * UserProfileActivity's fields with whatever the parent component returns at that moment. Each
 * provider checks for null on every get, so a parent getter that returns null fails at injection
 * time, not at build time. The Builder must be given an AppComponent before build is called.
 */
package quaridor.connectlybase.ui.user;

import quaridor.connectlybase.data.AppComponent;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.UserSession;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.provider.UserStatusRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserComponent implements UserProfileComponent {
    /**
     * Each provider field is set once in initialize and afterwards is only reached through
     * userProfileActivityMembersInjector.
     */
    private Provider<ConnectlyApi> apiServiceProvider;
    private Provider<UserRepository> userProviderProvider;
    private Provider<User> userProvider;
    private Provider<GroupProvider> userPrefsProvider;
    private Provider<HandlerBus> sessionProvider;
    private Provider<UserStatusRepository> contactProvider;
    private Provider<UserSession> appDataProvider;
    private MembersInjector<UserProfileActivity> userProfileActivityMembersInjector;

    private DaggerUserComponent(final Builder builder) {
        // Only Builder.build calls this constructor, passing itself, so builder is non-null here;
        // the assert is evaluated only when JVM assertions are enabled.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    // Each provider delegates to the parent app component.
    private void initialize(final Builder builder) {
        apiServiceProvider = new Factory<ConnectlyApi>() {
            // This field initializer copies builder.appComponent when the factory is created, so
            // later calls on the builder don't change which component this factory reads.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ConnectlyApi get() {
                return provideApi();
            }

            public ConnectlyApi provideApi() {
                // There is no caching in this factory: every get asks the AppComponent again, and
                // a null result throws NullPointerException with this message.
                return Preconditions.checkNotNull(this.appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
            }
        };
        userProviderProvider = new Factory<UserRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserRepository get() {
                return provideUserRepository();
            }

            public UserRepository provideUserRepository() {
                // Yields the UserRepository from getContactProvider; each remaining factory
                // follows the same pattern, pairing one provider field with one AppComponent
                // getter.
                return Preconditions.checkNotNull(this.appComponent.getContactProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        userProvider = new Factory<User>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public User get() {
                return provideUser();
            }

            public User provideUser() {
                return Preconditions.checkNotNull(this.appComponent.getUser(), "Cannot return null from a non-@Nullable component method");
            }
        };
        userPrefsProvider = new Factory<GroupProvider>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public GroupProvider get() {
                return provideGroupProvider();
            }

            public GroupProvider provideGroupProvider() {
                return Preconditions.checkNotNull(this.appComponent.getMessageProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        sessionProvider = new Factory<HandlerBus>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public HandlerBus get() {
                return provideHandlerBus();
            }

            public HandlerBus provideHandlerBus() {
                return Preconditions.checkNotNull(this.appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        contactProvider = new Factory<UserStatusRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserStatusRepository get() {
                return provideUserStatusRepository();
            }

            public UserStatusRepository provideUserStatusRepository() {
                return Preconditions.checkNotNull(this.appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        appDataProvider = new Factory<UserSession>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserSession get() {
                return provideUserSession();
            }

            public UserSession provideUserSession() {
                return Preconditions.checkNotNull(this.appComponent.getDataStore(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The seven providers are passed in the order create declares. Because each has a distinct
        // type argument, a misordering fails to compile instead of injecting the wrong object.
        userProfileActivityMembersInjector = UserProfileActivity_MembersInjector.create(apiServiceProvider, userProviderProvider, userProvider, userPrefsProvider, sessionProvider, contactProvider, appDataProvider);
    }

    @Override
    public void inject(final UserProfileActivity userProfileActivity) {
        // Each call injects the given activity afresh, pulling a new value from every provider.
        userProfileActivityMembersInjector.injectMembers(userProfileActivity);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public UserProfileComponent build() {
            // Refuses to build before appComponent is supplied, because every factory in
            // initialize reads builder.appComponent.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerUserComponent(this);
        }

        public Builder appComponent(final AppComponent component) {
            // A null component is rejected here with NullPointerException, so build's check only
            // catches the case where this setter was never called.
            appComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
