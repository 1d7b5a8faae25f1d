/*
 * Dagger members injector for MultiImagePreviewActivity that, on each injection, sets the
 * activity's user from userProvider and its userProvider field from dataProvider, which yields a
 * UserRepository.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiPreviewActivityInjector implements MembersInjector<MultiImagePreviewActivity> {
  private final Provider<User> userProvider;

  private final Provider<UserRepository> dataProvider;

  /**
   * The asserts run only with assertions enabled; otherwise a null provider is stored and surfaces
   * as a NullPointerException during injection.
   */
  public MultiPreviewActivityInjector(Provider<User> userProvider, Provider<UserRepository> dataProvider) {
    assert userProvider != null;
    this.userProvider = userProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public void injectMembers(MultiImagePreviewActivity instance) {
    injectMultiImagePreviewFields(instance);
  }

  public static MembersInjector<MultiImagePreviewActivity> create(Provider<User> userProvider, Provider<UserRepository> dataProvider) {
    return new MultiPreviewActivityInjector(userProvider, dataProvider);
  }

  public void injectMultiImagePreviewFields(MultiImagePreviewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The user is fetched before the repository, so if the first get() throws, neither field
    // changes.
    instance.user = userProvider.get();
    instance.userProvider = dataProvider.get();
  }
}
