/*
 * Dagger members injector for AttachLikeDislikeActivity: it keeps a ConnectlyApi provider and, on
 * each injectMembers call, writes a value taken from it into the activity's apiService field.
 */
package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.data.api.ConnectlyApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachLikeDislikeActivityInjector
        implements MembersInjector<AttachLikeDislikeActivity> {
    private final Provider<ConnectlyApi> apiProvider;

    public AttachLikeDislikeActivityInjector(Provider<ConnectlyApi> apiProvider) {
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<AttachLikeDislikeActivity> create(Provider<ConnectlyApi> apiProvider) {
        return new AttachLikeDislikeActivityInjector(apiProvider);
    }

    @Override
    public void injectMembers(AttachLikeDislikeActivity instance) {
        // A null target fails fast here, before the provider is asked for a value, so no get()
        // call happens for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.apiService = apiProvider.get();
    }
}
