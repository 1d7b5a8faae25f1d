/*
 * Fills the injectable fields of a PostAttachmentPreviewActivity from six Dagger providers. The
 * constructor or create stores the providers. injectMembers hands off to injectFields, which reads
 * each provider once per call and assigns the result to a field the activity exposes to this
 * package. Provider and field names differ: user fills currentUser, userProvider fills
 * resourceRepository, resourceProvider fills groupRepository, messageProvider fills messageStore
 * and fileProvider fills attachmentStore.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.PersonalResourceProvider;
import quaridor.connectlybase.data.provider.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostAttachmentPreviewActivityInjector implements MembersInjector<PostAttachmentPreviewActivity> {
    /**
     * Supplies a User object itself rather than a repository; injectFields reads it again each
     * time an activity is injected.
     */
    private final Provider<User> user;
    private final Provider<UserRepository> userProvider;
    private final Provider<ConnectlyApi> apiService;
    private final Provider<GroupProvider> resourceProvider;
    private final Provider<MessageProvider> messageProvider;
    private final Provider<PersonalResourceProvider> fileProvider;

    @Override
    public void injectMembers(PostAttachmentPreviewActivity object) {
        injectFields(object);
    }

    /**
     * The asserts reject null providers only when assertions are enabled. Without them a null is
     * kept, and injectFields fails with NullPointerException at that provider's get().
     */
    public PostAttachmentPreviewActivityInjector(Provider<User> user, Provider<UserRepository> userProvider, Provider<ConnectlyApi> apiService, Provider<GroupProvider> resourceProvider, Provider<MessageProvider> messageProvider, Provider<PersonalResourceProvider> fileProvider) {
        assert (user != null);
        this.user = user;
        assert (userProvider != null);
        this.userProvider = userProvider;
        assert (apiService != null);
        this.apiService = apiService;
        assert (resourceProvider != null);
        this.resourceProvider = resourceProvider;
        assert (messageProvider != null);
        this.messageProvider = messageProvider;
        assert (fileProvider != null);
        this.fileProvider = fileProvider;
    }

    public static MembersInjector<PostAttachmentPreviewActivity> create(Provider<User> user, Provider<UserRepository> userProvider, Provider<ConnectlyApi> apiService, Provider<GroupProvider> resourceProvider, Provider<MessageProvider> messageProvider, Provider<PersonalResourceProvider> fileProvider) {
        return new PostAttachmentPreviewActivityInjector(user, userProvider, apiService, resourceProvider, messageProvider, fileProvider);
    }

    /**
     * Throws before any assignment when given null. The fields are set in order, so a provider
     * that throws partway leaves the earlier fields already assigned and the later ones untouched.
     */
    public void injectFields(PostAttachmentPreviewActivity postAttachmentPreviewActivity) {
        if (postAttachmentPreviewActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        postAttachmentPreviewActivity.currentUser = this.user.get();
        postAttachmentPreviewActivity.resourceRepository = this.userProvider.get();
        postAttachmentPreviewActivity.apiService = this.apiService.get();
        postAttachmentPreviewActivity.groupRepository = this.resourceProvider.get();
        postAttachmentPreviewActivity.messageStore = this.messageProvider.get();
        postAttachmentPreviewActivity.attachmentStore = this.fileProvider.get();
    }
}
