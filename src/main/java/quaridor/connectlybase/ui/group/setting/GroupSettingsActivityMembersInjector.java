/*
 * Dagger members injector for GroupSettingsActivity that fills three fields from their providers:
 * groupProvider from a GroupProvider provider, currentUser from a User provider and apiService
 * from a ConnectlyApi provider. The fields stay unset until injectMembers runs, and each injection
 * calls get() once per provider.
 */
package quaridor.connectlybase.ui.group.setting;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.GroupProvider;

import dagger.MembersInjector;

public final class GroupSettingsActivityMembersInjector implements MembersInjector<GroupSettingsActivity> {
    private final javax.inject.Provider<GroupProvider> dataProvider;
    private final javax.inject.Provider<User> userProvider;
    private final javax.inject.Provider<ConnectlyApi> apiProvider;

    public GroupSettingsActivityMembersInjector(javax.inject.Provider<GroupProvider> dataProvider,
                                                javax.inject.Provider<User> userProvider,
                                                javax.inject.Provider<ConnectlyApi> apiProvider) {
        // Each assert checks only when Java assertions are enabled; otherwise a null provider is
        // stored and fails at get() during injection.
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<GroupSettingsActivity> create(javax.inject.Provider<GroupProvider> dataProvider,
                                                                javax.inject.Provider<User> userProvider,
                                                                javax.inject.Provider<ConnectlyApi> apiProvider) {
        return new GroupSettingsActivityMembersInjector(dataProvider, userProvider, apiProvider);
    }

    @Override
    public void injectMembers(GroupSettingsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // If one get() throws, the fields assigned before it keep their new values and the fields
        // after it stay unset.
        instance.groupProvider = dataProvider.get();
        instance.currentUser = userProvider.get();
        instance.apiService = apiProvider.get();
    }
}
