/*
 * A Dagger members injector that sets GroupPrivacySettingsActivity's three @Inject fields from
 * providers given at construction. Each injection calls get() once on each provider, so whether
 * instances are shared depends on how those providers behave.
 */
package quaridor.connectlybase.ui.group.setting;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.GroupProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupPrivacySettingsInjector implements MembersInjector<GroupPrivacySettingsActivity> {
    private final Provider<GroupProvider> groupProviderSource;
    private final Provider<User> currentUserSource;
    private final Provider<ConnectlyApi> apiServiceSource;
    public GroupPrivacySettingsInjector(Provider<GroupProvider> groupProviderSource, Provider<User> currentUserSource, Provider<ConnectlyApi> apiServiceSource) {
        // These checks run only when Java assertions are enabled. Otherwise a null provider is
        // stored and fails later, when get() is called on it.
        assert groupProviderSource != null;
        this.groupProviderSource = groupProviderSource;
        assert currentUserSource != null;
        this.currentUserSource = currentUserSource;
        assert apiServiceSource != null;
        this.apiServiceSource = apiServiceSource;
    }

    /**
     * Gives the same result as the constructor, returned as the MembersInjector interface.
     */
    public static MembersInjector<GroupPrivacySettingsActivity> create(Provider<GroupProvider> groupProviderSource, Provider<User> currentUserSource, Provider<ConnectlyApi> apiServiceSource) {
        return new GroupPrivacySettingsInjector(groupProviderSource, currentUserSource, apiServiceSource);
    }

    @Override
    public void injectMembers(GroupPrivacySettingsActivity instance) {
        // All injection work happens in injectFields.
        injectFields(instance);
    }

    /**
     * The target fields are package-private, so this class can assign them directly because it is
     * in the same package.
     */
    public void injectFields(GroupPrivacySettingsActivity instance) {
        // A null activity fails at once with a NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.groupProvider = groupProviderSource.get();
            instance.currentUser = currentUserSource.get();
            instance.apiService = apiServiceSource.get();
        }
    }
}
