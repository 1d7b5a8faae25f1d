/*
 * Dagger members injector that fills a MultiChecklistTaskResponseActivity's currentUser,
 * socketClient and messageProvider fields. The three providers are fixed at construction, and
 * create is only a factory for the constructor. Each call to injectMembers or injectActivity calls
 * get on every provider once and assigns the results.
 */
package quaridor.connectlybase.ui.custommessage.response;

import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.socket.SocketManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityMembersInjector implements MembersInjector<MultiChecklistTaskResponseActivity> {
  private final Provider<User> userProvider;
  private final Provider<SocketManager> socketProvider;
  private final Provider<MessageProvider> dataProvider;

  @Override
  public void injectMembers(MultiChecklistTaskResponseActivity instance) {
    injectActivity(instance);
  }

  public ActivityMembersInjector(Provider<User> userProvider,
      Provider<SocketManager> socketProvider, Provider<MessageProvider> dataProvider) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null provider is
    // stored and only fails when injection calls get on it.
    assert userProvider != null;
    this.userProvider = userProvider;
    assert socketProvider != null;
    this.socketProvider = socketProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<MultiChecklistTaskResponseActivity> create(
      Provider<User> userProvider,
      Provider<SocketManager> socketProvider,
      Provider<MessageProvider> dataProvider) {
    return new ActivityMembersInjector(
        userProvider, socketProvider, dataProvider);
  }

  public void injectActivity(MultiChecklistTaskResponseActivity instance) {
    // A null instance is rejected before any provider is asked for a value, so no get call happens
    // in that case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.currentUser = userProvider.get();
    instance.socketClient = socketProvider.get();
    instance.messageProvider = dataProvider.get();
  }
}
