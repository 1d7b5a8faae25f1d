/*
 * Fills the injectable fields of a ResourceDetailActivity from eight providers stored at
 * construction. injectMembers calls get on each provider once per injection and assigns the result
 * straight to the matching activity field, so those fields must be reachable from this package.
 * Nothing is cached here, so whether repeated injections share instances depends on each provider.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;
import quaridor.connectlybase.data.handler.ChatEventHandler;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.PersonalResourceProvider;
import quaridor.connectlybase.data.HandlerBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourceDetailMembersInjector implements MembersInjector<ResourceDetailActivity> {
    private final Provider<ConnectlyApi> apiProvider;
    private final Provider<AttachmentDownloader> attachmentProvider;
    private final Provider<User> currentUserProvider;
    /**
     * Whatever its name suggests, this provider yields the HandlerBus that ends up in the
     * activity's eventBus field.
     */
    private final Provider<HandlerBus> dataProvider;
    private final Provider<GroupProvider> groupProvider;
    private final Provider<MessageProvider> messageProvider;
    private final Provider<PersonalResourceProvider> personalResourceProvider;
    private final Provider<ChatEventHandler> resourceHandlerProvider;

    /**
     * The parameter order differs from the field order, so callers must pass the current user
     * second and the attachment downloader third. The asserts only run when assertions are
     * enabled; with them off, a null provider is stored and fails later in injectMembers with
     * NullPointerException.
     */
    public ResourceDetailMembersInjector(Provider<ConnectlyApi> apiProvider, Provider<User> currentUserProvider, Provider<AttachmentDownloader> attachmentProvider, Provider<HandlerBus> dataProvider, Provider<GroupProvider> groupProvider, Provider<MessageProvider> messageProvider, Provider<PersonalResourceProvider> personalResourceProvider, Provider<ChatEventHandler> resourceHandlerProvider) {
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert currentUserProvider != null;
        this.currentUserProvider = currentUserProvider;
        assert attachmentProvider != null;
        this.attachmentProvider = attachmentProvider;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert groupProvider != null;
        this.groupProvider = groupProvider;
        assert messageProvider != null;
        this.messageProvider = messageProvider;
        assert personalResourceProvider != null;
        this.personalResourceProvider = personalResourceProvider;
        assert resourceHandlerProvider != null;
        this.resourceHandlerProvider = resourceHandlerProvider;
    }

    /**
     * Takes the same parameter order as the constructor and returns a new injector on every call.
     */
    public static MembersInjector<ResourceDetailActivity> create(Provider<ConnectlyApi> apiProvider, Provider<User> currentUserProvider, Provider<AttachmentDownloader> attachmentProvider, Provider<HandlerBus> dataProvider, Provider<GroupProvider> groupProvider, Provider<MessageProvider> messageProvider, Provider<PersonalResourceProvider> personalResourceProvider, Provider<ChatEventHandler> resourceHandlerProvider) {
        return new ResourceDetailMembersInjector(apiProvider, currentUserProvider, attachmentProvider, dataProvider, groupProvider, messageProvider, personalResourceProvider, resourceHandlerProvider);
    }

    @Override
    public void injectMembers(ResourceDetailActivity instance) {
        // A null activity is rejected up front with a descriptive message instead of failing at
        // the first field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in this fixed order; if a provider throws, the earlier fields stay set
        // and the later ones are left untouched.
        instance.api = this.apiProvider.get();
        instance.currentUser = this.currentUserProvider.get();
        instance.attachmentManager = this.attachmentProvider.get();
        instance.eventBus = this.dataProvider.get();
        instance.groupProvider = this.groupProvider.get();
        instance.messageProvider = this.messageProvider.get();
        instance.personalResourceProvider = this.personalResourceProvider.get();
        instance.resourceHandler = this.resourceHandlerProvider.get();
    }
}
