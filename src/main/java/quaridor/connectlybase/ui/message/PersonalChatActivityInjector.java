/*
 * Fills the injectable fields of a PersonalChatActivity from seven Dagger providers. The
 * constructor or create stores the providers. injectMembers, the MembersInjector entry point,
 * delegates to injectFields, which calls get() on each provider once per activity and writes the
 * results straight into the activity's fields. Several providers feed fields with different names:
 * navigator fills sessionManager, attachmentProvider fills typingProvider, resourceStore fills
 * eventBus and apiService fills chatApi. Because the fields are assigned directly from this class,
 * they cannot be private.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.UserStatusRepository;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.ui.notification.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalChatActivityInjector implements MembersInjector<PersonalChatActivity> {
    private final Provider<ChatProvider> chatProvider;
    private final Provider<UserRepository> userProvider;
    private final Provider<MessageProvider> messageProvider;
    private final Provider<NotificationHelper> navigator;
    private final Provider<UserStatusRepository> attachmentProvider;
    private final Provider<HandlerBus> resourceStore;
    private final Provider<ConnectlyApi> apiService;

    /**
     * Dagger calls this for each activity. It adds nothing beyond injectFields, so both paths give
     * the same result.
     */
    @Override
    public void injectMembers(PersonalChatActivity object) {
        injectFields(object);
    }

    /**
     * The asserts run only when Java assertions are enabled. Otherwise a null provider is stored,
     * and the failure appears later as a NullPointerException when injectFields calls get() on it.
     */
    public PersonalChatActivityInjector(Provider<ChatProvider> chatProvider, Provider<UserRepository> userProvider, Provider<MessageProvider> messageProvider, Provider<NotificationHelper> navigator, Provider<UserStatusRepository> attachmentProvider, Provider<HandlerBus> resourceStore, Provider<ConnectlyApi> apiService) {
        assert (chatProvider != null);
        this.chatProvider = chatProvider;
        assert (userProvider != null);
        this.userProvider = userProvider;
        assert (messageProvider != null);
        this.messageProvider = messageProvider;
        assert (navigator != null);
        this.navigator = navigator;
        assert (attachmentProvider != null);
        this.attachmentProvider = attachmentProvider;
        assert (resourceStore != null);
        this.resourceStore = resourceStore;
        assert (apiService != null);
        this.apiService = apiService;
    }

    public static MembersInjector<PersonalChatActivity> create(Provider<ChatProvider> chatProvider, Provider<UserRepository> userProvider, Provider<MessageProvider> messageProvider, Provider<NotificationHelper> navigator, Provider<UserStatusRepository> attachmentProvider, Provider<HandlerBus> resourceStore, Provider<ConnectlyApi> apiService) {
        return new PersonalChatActivityInjector(chatProvider, userProvider, messageProvider, navigator, attachmentProvider, resourceStore, apiService);
    }

    /**
     * The null check comes first, so no field is touched for a null activity. Each get() runs
     * again on every injection, so whether two activities share an instance depends on how each
     * provider is bound.
     */
    public void injectFields(PersonalChatActivity personalChatActivity) {
        if (personalChatActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        personalChatActivity.chatProvider = this.chatProvider.get();
        personalChatActivity.userProvider = this.userProvider.get();
        personalChatActivity.messageProvider = this.messageProvider.get();
        personalChatActivity.sessionManager = this.navigator.get();
        personalChatActivity.typingProvider = this.attachmentProvider.get();
        personalChatActivity.eventBus = this.resourceStore.get();
        personalChatActivity.chatApi = this.apiService.get();
    }
}
