/*
 * Fills the injected fields of SingleChecklistTaskResponseActivity from three Dagger providers.
 * The constructor or create takes the providers. injectMembers delegates to injectFields, which
 * asks each provider for a value at injection time and assigns user, socket and messageProvider
 * directly. For that direct assignment to compile, those fields can't be private.
 */
package quaridor.connectlybase.ui.custommessage.response;

import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.socket.SocketManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SingleChecklistTaskResponseActivity_MembersInjector implements MembersInjector<SingleChecklistTaskResponseActivity> {
  private final Provider<User> userProvider;
  private final Provider<SocketManager> socketProvider;
  private final Provider<MessageProvider> messageProvider;

  @Override
  public void injectMembers(SingleChecklistTaskResponseActivity instance) {
    injectFields(instance);
  }

  public SingleChecklistTaskResponseActivity_MembersInjector(Provider<User> userProvider, Provider<SocketManager> socketProvider, Provider<MessageProvider> messageProvider) {  
    // These checks run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later at get.
    assert userProvider != null;
    this.userProvider = userProvider;
    assert socketProvider != null;
    this.socketProvider = socketProvider;
    assert messageProvider != null;
    this.messageProvider = messageProvider;
  }

  public static MembersInjector<SingleChecklistTaskResponseActivity> create(Provider<User> userProvider, Provider<SocketManager> socketProvider, Provider<MessageProvider> messageProvider) {  
      return new SingleChecklistTaskResponseActivity_MembersInjector(userProvider, socketProvider, messageProvider);
  }

  public void injectFields(SingleChecklistTaskResponseActivity instance) {  
    // Refuses a null target with an explicit exception before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Each provider's get runs once per injection; whether the same instance comes back each time
    // depends on that provider.
    instance.user = userProvider.get();
    instance.socket = socketProvider.get();
    instance.messageProvider = messageProvider.get();
  }
}
