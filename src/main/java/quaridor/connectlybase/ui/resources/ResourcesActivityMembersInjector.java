/*
 * Dagger member injector that sets the groupProvider and currentUser fields of a ResourcesActivity
 * from two providers. Each injectMembers call asks both providers for a value, so whether
 * instances are shared depends on the providers' scoping.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.GroupProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourcesActivityMembersInjector implements MembersInjector<ResourcesActivity> {
    /**
     * Supplies the value written to the activity's groupProvider field.
     */
    private final Provider<GroupProvider> apiProvider;
    private final Provider<User> userProvider;

    public ResourcesActivityMembersInjector(Provider<GroupProvider> groupProvider, Provider<User> userProvider) {
        // These asserts are checked only when Java assertions are enabled. Otherwise a null
        // provider is accepted and fails with NullPointerException at the first injection.
        assert groupProvider != null;
        this.apiProvider = groupProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
    }

    public static MembersInjector<ResourcesActivity> create(Provider<GroupProvider> groupProvider, Provider<User> userProvider) {
        return new ResourcesActivityMembersInjector(groupProvider, userProvider);
    }

    @Override
    public void injectMembers(ResourcesActivity presenter) {
        // A null target is rejected before either provider is queried.
        if (presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            presenter.groupProvider = this.apiProvider.get();
            presenter.currentUser = this.userProvider.get();
        }
    }
}
