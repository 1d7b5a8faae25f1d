/*
 * Dagger members injector for OpinionPollDialogFragment. On each injectMembers call it takes a
 * value from each provider and writes it into the fragment's currentUser and userDataProvider
 * fields, so those fields cannot be private.
 */
package quaridor.connectlybase.ui.custommessage.response;

import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpinionPollInjector implements MembersInjector<OpinionPollDialogFragment> {
  private final Provider<User> userProvider;

  private final Provider<UserRepository> dataProvider;

  public OpinionPollInjector(Provider<User> userProvider, Provider<UserRepository> dataProvider) {
    assert userProvider != null;
    this.userProvider = userProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public void injectMembers(OpinionPollDialogFragment instance) {
    // A null target fails fast with a descriptive NullPointerException. Null providers are caught
    // by the constructor asserts only when assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.currentUser = userProvider.get();
    instance.userDataProvider = dataProvider.get();
  }

  public static MembersInjector<OpinionPollDialogFragment> create(Provider<User> userProvider, Provider<UserRepository> dataProvider) {
    return new OpinionPollInjector(userProvider, dataProvider);
  }
}
