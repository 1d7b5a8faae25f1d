/*
 * Fills the apiService field of an AttachTaskActivity from a Provider<ConnectlyApi>, with
 * injectMembers delegating to injectActivity.
 */
package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.data.api.ConnectlyApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachTaskActivityInjector implements MembersInjector<AttachTaskActivity> {
    private final Provider<ConnectlyApi> provider;

    @Override
    public void injectMembers(AttachTaskActivity activity) {
        injectActivity(activity);
    }

    public AttachTaskActivityInjector(Provider<ConnectlyApi> provider) {
        // This check runs only with assertions enabled; otherwise a null provider fails on the
        // first injection.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<AttachTaskActivity> create(Provider<ConnectlyApi> provider) {
        return new AttachTaskActivityInjector(provider);
    }

    public void injectActivity(AttachTaskActivity activity) {
        // A null target is rejected before the provider is touched, so no ConnectlyApi is
        // requested for it.
        if (activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        activity.apiService = provider.get();
    }
}
