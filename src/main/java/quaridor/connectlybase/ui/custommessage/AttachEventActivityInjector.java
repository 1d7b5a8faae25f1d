/*
 * Dagger members injector for AttachEventActivity: it holds a ConnectlyApi provider and, when
 * injectMembers runs, assigns a value taken from that provider to the activity's apiService field.
 */
package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.data.api.ConnectlyApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachEventActivityInjector
        implements MembersInjector<AttachEventActivity> {
    private final Provider<ConnectlyApi> apiProvider;

    public AttachEventActivityInjector(Provider<ConnectlyApi> apiProvider) {
        // The assert only checks when assertions are enabled at runtime; otherwise a null provider
        // is stored and fails at its first get().
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<AttachEventActivity> create(Provider<ConnectlyApi> apiProvider) {
        return new AttachEventActivityInjector(apiProvider);
    }

    @Override
    public void injectMembers(AttachEventActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.apiService = apiProvider.get();
    }
}
