/*
 * Dagger member injector that fills the api, groupProvider and currentUser fields of an
 * AddResourceActivity from three providers given at construction. Each injectMembers call asks
 * every provider for a value, so whether instances are shared depends on how those providers are
 * scoped.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.GroupProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddResourceMembersInjector implements MembersInjector<AddResourceActivity> {
    private final Provider<ConnectlyApi> apiProvider;
    /**
     * Supplies the value written to the activity's groupProvider field.
     */
    private final Provider<GroupProvider> settingsProvider;
    private final Provider<User> userProvider;

    public AddResourceMembersInjector(Provider<ConnectlyApi> api, Provider<GroupProvider> settingsProvider,
            Provider<User> userProvider) {
        // These asserts run only when Java assertions are enabled. Otherwise a null provider is
        // stored and fails with NullPointerException at the first injection.
        assert api != null;
        this.apiProvider = api;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
    }

    public static MembersInjector<AddResourceActivity> create(Provider<ConnectlyApi> api,
            Provider<GroupProvider> settingsProvider, Provider<User> userProvider) {
        return new AddResourceMembersInjector(api, settingsProvider, userProvider);
    }

    @Override
    public void injectMembers(AddResourceActivity presenter) {
        // A null target is rejected before any provider is queried.
        if (presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            presenter.api = this.apiProvider.get();
            presenter.groupProvider = this.settingsProvider.get();
            presenter.currentUser = this.userProvider.get();
        }
    }
}
