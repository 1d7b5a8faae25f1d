/*
 * Dagger members injector that sets the activity's currentUser field from a User provider.
 * injectMembers delegates to injectActivity, and each injection asks the provider for a value
 * again.
 */
package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.data.api.model.User;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachCustomFormMembersInjector implements MembersInjector<AttachCustomFormActivity> {
  @Override
  public void injectMembers(AttachCustomFormActivity instance) {
    injectActivity(instance);
  }

  private final Provider<User> currentUserProvider;

  /**
   * The null check runs only with assertions enabled, so a null provider may be stored and fail at
   * get() on the first injection.
   */
  public AttachCustomFormMembersInjector(Provider<User> currentUserProvider) {  assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
  }

  public static MembersInjector<AttachCustomFormActivity> create(Provider<User> currentUserProvider) {
      return new AttachCustomFormMembersInjector(currentUserProvider);
  }

  public  void injectActivity(AttachCustomFormActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.currentUser = currentUserProvider.get();
  }
}
