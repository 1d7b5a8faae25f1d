/*
 * Fills two fields of MessageResultActivity: dataProvider from a UserRepository provider and user
 * from a User provider. The providers are fixed at construction, but get() is called on every
 * injectMembers call. What each injection receives therefore depends on how each provider scopes
 * its values. A null activity is rejected with NullPointerException.
 */
package quaridor.connectlybase.ui.custommessage.results;

import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageResultActivityMembersInjector implements MembersInjector<MessageResultActivity> {
  private final Provider<UserRepository> dataProvider;

  private final Provider<User> currentUser;

  public MessageResultActivityMembersInjector(Provider<UserRepository> dataProvider, Provider<User> currentUser) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider gets
    // through and throws at its first get().
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert currentUser != null;
    this.currentUser = currentUser;
  }

  @Override
  public void injectMembers(MessageResultActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataProvider = dataProvider.get();
    instance.user = currentUser.get();
  }

  public static MembersInjector<MessageResultActivity> create(Provider<UserRepository> dataProvider, Provider<User> currentUser) {
    return new MessageResultActivityMembersInjector(dataProvider, currentUser);
  }
}
