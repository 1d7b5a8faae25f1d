/*
 * Fills seven fields of a UserProfileActivity from Providers supplied at construction. create is
 * the factory that DaggerUserComponent uses. injectMembers then reads each provider once per call
 * and writes the result into the matching activity field. The providers are held unchanged for the
 * injector's lifetime, so repeated injections draw fresh values from the same sources.
 */
package quaridor.connectlybase.ui.user;

import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.UserSession;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.provider.UserStatusRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileActivity_MembersInjector implements MembersInjector<UserProfileActivity> {
    private final Provider<ConnectlyApi> apiServiceProvider;
    private final Provider<UserRepository> userProviderProvider;
    private final Provider<User> userProvider;
    private final Provider<GroupProvider> userPrefsProvider;
    private final Provider<HandlerBus> sessionProvider;
    private final Provider<UserStatusRepository> contactProvider;
    private final Provider<UserSession> appDataProvider;

    public UserProfileActivity_MembersInjector(final Provider<ConnectlyApi> apiServiceProvider,
                                               final Provider<UserRepository> userProviderProvider, final Provider<User> userProvider, final Provider<GroupProvider> userPrefsProvider,
                                               final Provider<HandlerBus> sessionProvider, final Provider<UserStatusRepository> contactProvider, final Provider<UserSession> appDataProvider) {
        // Null providers are caught here only when assertions are enabled; otherwise a null is
        // stored and surfaces as a NullPointerException at the first injectMembers call.
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert userProviderProvider != null;
        this.userProviderProvider = userProviderProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
        assert userPrefsProvider != null;
        this.userPrefsProvider = userPrefsProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert contactProvider != null;
        this.contactProvider = contactProvider;
        assert appDataProvider != null;
        this.appDataProvider = appDataProvider;
    }

    public static MembersInjector<UserProfileActivity> create(
            final Provider<ConnectlyApi> apiServiceProvider,
            final Provider<UserRepository> userProviderProvider, final Provider<User> userProvider, final Provider<GroupProvider> userPrefsProvider,
            final Provider<HandlerBus> sessionProvider, final Provider<UserStatusRepository> contactProvider, final Provider<UserSession> appDataProvider) {
        return new UserProfileActivity_MembersInjector(apiServiceProvider, userProviderProvider, userProvider, userPrefsProvider, sessionProvider, contactProvider, appDataProvider);
    }

    @Override
    public void injectMembers(final UserProfileActivity userProfileActivity) {
        // This check makes a null target fail with a clear message before any provider is touched.
        if (userProfileActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned one by one. If a provider's get throws, the fields above it are
        // already set and the fields below it keep their previous values.
        userProfileActivity.userApi = apiServiceProvider.get();
        // Provider and field names differ from here on: userProviderProvider fills
        // settingsProvider, userPrefsProvider fills groupProvider, sessionProvider fills eventBus,
        // contactProvider fills statusProvider and appDataProvider fills currentUserProvider.
        userProfileActivity.settingsProvider = userProviderProvider.get();
        userProfileActivity.loggedInUser = userProvider.get();
        userProfileActivity.groupProvider = userPrefsProvider.get();
        userProfileActivity.eventBus = sessionProvider.get();
        userProfileActivity.statusProvider = contactProvider.get();
        userProfileActivity.currentUserProvider = appDataProvider.get();
    }
}
