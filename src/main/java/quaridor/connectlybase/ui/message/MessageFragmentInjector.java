/*
 * Dagger members injector for ChatMediaFragment2. It holds seven javax.inject Providers and, on
 * each injectMembers call, asks each one for a value and writes it into the matching fragment
 * field. Because get() runs on every injection, whether fragments share instances or get fresh
 * ones depends on how each Provider is scoped. injectFields takes the same path.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.PersonalResourceProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.HandlerBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageFragmentInjector implements MembersInjector<ChatMediaFragment2> {
  private final Provider<MessageProvider> messageProvider;

  private final Provider<ConnectlyApi> apiClientProvider;

  private final Provider<User> currentUserProvider;

  private final Provider<UserRepository> resourceProvider;

  private final Provider<HandlerBus> sessionManagerProvider;

  private final Provider<GroupProvider> contactProvider;

  private final Provider<PersonalResourceProvider> settingsProvider;

  public MessageFragmentInjector(Provider<MessageProvider> messageProvider,
      Provider<ConnectlyApi> apiClientProvider, Provider<User> currentUserProvider,
      Provider<UserRepository> resourceProvider, Provider<HandlerBus> sessionManagerProvider,
      Provider<GroupProvider> contactProvider, Provider<PersonalResourceProvider> settingsProvider) {
    // These null checks are Java asserts, so they run only when assertions are enabled; otherwise
    // a null provider is stored and fails with NullPointerException at its get() during injection.
    assert messageProvider != null;
    this.messageProvider = messageProvider;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert contactProvider != null;
    this.contactProvider = contactProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static factory with the same parameters as the constructor, returning the injector typed as
   * MembersInjector.
   */
  public static MembersInjector<ChatMediaFragment2> create(Provider<MessageProvider> messageProvider,
      Provider<ConnectlyApi> apiClientProvider, Provider<User> currentUserProvider,
      Provider<UserRepository> resourceProvider, Provider<HandlerBus> sessionManagerProvider,
      Provider<GroupProvider> contactProvider,
      Provider<PersonalResourceProvider> settingsProvider) {
    return new MessageFragmentInjector(messageProvider, apiClientProvider, currentUserProvider,
        resourceProvider, sessionManagerProvider, contactProvider, settingsProvider);
  }

  /**
   * Injects members into the provided instance.
   */
  @Override public void injectMembers(ChatMediaFragment2 instance) {
    // A null fragment is rejected before any provider is queried, so no get() runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled by constructor parameter, not by name: sessionManagerProvider fills
    // eventBus, contactProvider fills groupProvider and settingsProvider fills chatProvider. If
    // any get() throws, the fields assigned before it stay set and the later ones stay untouched.
    instance.messageProvider = messageProvider.get();
    instance.apiService = apiClientProvider.get();
    instance.currentUser = currentUserProvider.get();
    instance.resourceProvider = resourceProvider.get();
    instance.eventBus = sessionManagerProvider.get();
    instance.groupProvider = contactProvider.get();
    instance.chatProvider = settingsProvider.get();
  }

  /**
   * Same effect as injectMembers, including the null check.
   */
  public void injectFields(ChatMediaFragment2 instance) {
    injectMembers(instance);
  }
}
