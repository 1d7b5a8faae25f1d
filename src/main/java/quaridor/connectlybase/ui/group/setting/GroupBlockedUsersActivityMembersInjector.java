/*
 * Dagger members injector that sets GroupBlockedUsersActivity.api from a ConnectlyApi provider, so
 * the activity's api field is usable only after injectMembers has run on it.
 */
package quaridor.connectlybase.ui.group.setting;

import quaridor.connectlybase.data.api.ConnectlyApi;

import dagger.MembersInjector;

public final class GroupBlockedUsersActivityMembersInjector implements MembersInjector<GroupBlockedUsersActivity> {
    private final javax.inject.Provider<ConnectlyApi> apiProvider;

    public GroupBlockedUsersActivityMembersInjector(javax.inject.Provider<ConnectlyApi> apiProvider) {
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<GroupBlockedUsersActivity> create(javax.inject.Provider<ConnectlyApi> apiProvider) {
        return new GroupBlockedUsersActivityMembersInjector(apiProvider);
    }

    @Override
    public void injectMembers(GroupBlockedUsersActivity instance) {
        if (instance == null) {
            // A null target fails fast with this NullPointerException instead of failing later on
            // field access.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.api = apiProvider.get();
    }
}
