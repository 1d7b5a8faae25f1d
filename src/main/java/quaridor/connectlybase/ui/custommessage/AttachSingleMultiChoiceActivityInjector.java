/*
 * Sets the apiService field of an AttachSingleMultiChoiceActivity from a Provider<ConnectlyApi>.
 * DaggerActivityComponent builds one through create and calls injectMembers, which delegates to
 * injectActivity.
 */
package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.data.api.ConnectlyApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachSingleMultiChoiceActivityInjector implements MembersInjector<AttachSingleMultiChoiceActivity> {
    private final Provider<ConnectlyApi> provider;

    @Override
    public void injectMembers(AttachSingleMultiChoiceActivity activity) {
        injectActivity(activity);
    }

    public AttachSingleMultiChoiceActivityInjector(Provider<ConnectlyApi> provider) {
        // This check runs only when assertions are enabled; otherwise a null provider shows up
        // later as a NullPointerException in injectActivity.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<AttachSingleMultiChoiceActivity> create(Provider<ConnectlyApi> provider) {
        return new AttachSingleMultiChoiceActivityInjector(provider);
    }

    public void injectActivity(AttachSingleMultiChoiceActivity activity) {
        if (activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on every injection, so whether two activities share one
        // ConnectlyApi depends on the provider.
        activity.apiService = provider.get();
    }
}
