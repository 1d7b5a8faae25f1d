/*
 * Dagger members injector for AttachPostActivity: it keeps one provider for the attachment
 * downloader and one for the API, and on injectMembers writes a value from each into the
 * activity's attachmentStore and apiService fields.
 */
package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachPostActivityInjector
        implements MembersInjector<AttachPostActivity> {
    private final Provider<AttachmentDownloader> attachmentProvider;
    private final Provider<ConnectlyApi> apiProvider;

    public AttachPostActivityInjector(Provider<AttachmentDownloader> attachmentProvider,
                                      Provider<ConnectlyApi> apiProvider) {
        // These asserts only check when assertions are enabled; a null provider otherwise surfaces
        // later at its first get().
        assert attachmentProvider != null;
        this.attachmentProvider = attachmentProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<AttachPostActivity> create(Provider<AttachmentDownloader> attachmentProvider,
                                                             Provider<ConnectlyApi> apiProvider) {
        return new AttachPostActivityInjector(attachmentProvider, apiProvider);
    }

    @Override
    public void injectMembers(AttachPostActivity instance) {
        // A null target fails fast with a NullPointerException before either provider is asked for
        // a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.attachmentStore = attachmentProvider.get();
        instance.apiService = apiProvider.get();
    }
}
