/*
 * Fills the injectable fields of an AddGroupNameActivity. The two providers given at construction
 * are kept, and each injectMembers call asks both for a value and assigns the results to the
 * activity's user and groupProvider fields.
 */
package quaridor.connectlybase.ui.group.addgroup;

import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.GroupProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddGroupNameMembersInjector implements MembersInjector<AddGroupNameActivity> {

    private final Provider<User> userProvider;

    private final Provider<GroupProvider> groupStoreProvider;

    public AddGroupNameMembersInjector(Provider<User> userProvider,
                                       Provider<GroupProvider> groupStoreProvider) {
        // These asserts only run when assertions are enabled, so a null provider is not always
        // caught here.
        assert userProvider != null;
        this.userProvider = userProvider;
        assert groupStoreProvider != null;
        this.groupStoreProvider = groupStoreProvider;
    }

    public static MembersInjector<AddGroupNameActivity> create(Provider<User> userProvider,
                                                               Provider<GroupProvider> groupStoreProvider) {
        return new AddGroupNameMembersInjector(userProvider, groupStoreProvider);
    }

    @Override
    public void injectMembers(AddGroupNameActivity instance) {
        // A null activity is rejected before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.user = userProvider.get();
        instance.groupProvider = groupStoreProvider.get();
    }
}
