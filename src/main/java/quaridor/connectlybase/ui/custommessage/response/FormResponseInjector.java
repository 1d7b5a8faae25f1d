/*
 * Dagger members injector for AggregationDialogFragment. Each injectMembers call pulls a fresh
 * value from both providers into the fragment's currentUser and userProvider fields. Note that the
 * field named userProvider receives the UserRepository, not the User.
 */
package quaridor.connectlybase.ui.custommessage.response;

import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormResponseInjector implements MembersInjector<AggregationDialogFragment> {
  private final Provider<User> userProvider;

  private final Provider<UserRepository> dataProvider;

  public FormResponseInjector(Provider<User> userProvider, Provider<UserRepository> dataProvider) {
    // Assertions run only when enabled, so a null provider can otherwise pass here and fail later
    // in injectMembers.
    assert userProvider != null;
    this.userProvider = userProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public void injectMembers(AggregationDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.currentUser = userProvider.get();
    instance.userProvider = dataProvider.get();
  }

  public static MembersInjector<AggregationDialogFragment> create(Provider<User> userProvider, Provider<UserRepository> dataProvider) {
    return new FormResponseInjector(userProvider, dataProvider);
  }
}
