/*
 * Dagger MembersInjector that fills seven fields of an existing ChatMediaFragment2 from seven
 * providers. The providers are handed in once, through create or the constructor, and kept for the
 * injector's life. Each injectMembers call goes through injectChatFields and asks every provider
 * for one value, so the fragment receives whatever each provider returns at that moment. The
 * injector never creates the fragment; it must already exist.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.PersonalResourceProvider;
import quaridor.connectlybase.data.provider.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatMembersInjector2 implements MembersInjector<ChatMediaFragment2> {
  private final Provider<MessageProvider> messageProviderProvider;

  private final Provider<ConnectlyApi> apiProvider;

  private final Provider<User> userProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<HandlerBus> handlerBusProvider;

  private final Provider<GroupProvider> groupProviderProvider;

  private final Provider<PersonalResourceProvider> personalResourceProviderProvider;

  /**
   * The asserts run only when the JVM has assertions enabled; otherwise a null provider is stored
   * as is and fails with a NullPointerException only when injectChatFields calls its get.
   */
  public ChatMembersInjector2(Provider<MessageProvider> messageProviderProvider, Provider<ConnectlyApi> apiProvider, Provider<User> userProvider, Provider<UserRepository> userRepositoryProvider, Provider<HandlerBus> handlerBusProvider, Provider<GroupProvider> groupProviderProvider, Provider<PersonalResourceProvider> personalResourceProviderProvider) {
    assert messageProviderProvider != null;
    this.messageProviderProvider = messageProviderProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert handlerBusProvider != null;
    this.handlerBusProvider = handlerBusProvider;
    assert groupProviderProvider != null;
    this.groupProviderProvider = groupProviderProvider;
    assert personalResourceProviderProvider != null;
    this.personalResourceProviderProvider = personalResourceProviderProvider;
  }

  /**
   * Static factory typed as the MembersInjector interface; it does nothing beyond calling the
   * constructor.
   */
  public static MembersInjector<ChatMediaFragment2> create(Provider<MessageProvider> messageProviderProvider, Provider<ConnectlyApi> apiProvider, Provider<User> userProvider, Provider<UserRepository> userRepositoryProvider, Provider<HandlerBus> handlerBusProvider, Provider<GroupProvider> groupProviderProvider, Provider<PersonalResourceProvider> personalResourceProviderProvider) {
      return new ChatMembersInjector2(messageProviderProvider, apiProvider, userProvider, userRepositoryProvider, handlerBusProvider, groupProviderProvider, personalResourceProviderProvider);
  }

  @Override
  public void injectMembers(ChatMediaFragment2 instance) {
    // Delegates, so the same field assignments can also be called directly on the concrete
    // injector.
    injectChatFields(instance);
  }

  /**
   * Assigns each injected field of {@code instance} from its provider.
   */
  public void injectChatFields(ChatMediaFragment2 instance) {
    // Checking first means no provider's get runs for a null target; a plain field write would
    // evaluate the provider before failing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one provider at a time in this order, so if a provider's get throws, every
    // field after it stays unset.
    instance.messageProvider = messageProviderProvider.get();
    instance.apiService = apiProvider.get();
    instance.currentUser = userProvider.get();
    // Field names differ from provider names here and on the last line: the repository goes into
    // resourceProvider, and the personal resource provider goes into chatProvider.
    instance.resourceProvider = userRepositoryProvider.get();
    instance.eventBus = handlerBusProvider.get();
    instance.groupProvider = groupProviderProvider.get();
    instance.chatProvider = personalResourceProviderProvider.get();
  }
}
