/*
 * Dagger members injector that sets the activity's apiService field from a ConnectlyApi provider.
 * injectMembers only delegates to injectActivity, which takes one value from the provider per
 * call.
 */
package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.data.api.ConnectlyApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachAnnouncementMembersInjector implements MembersInjector<AttachAnnouncementActivity> {
  @Override
  public void injectMembers(AttachAnnouncementActivity instance) {
    injectActivity(instance);
  }

  private final Provider<ConnectlyApi> apiServiceProvider;

  /**
   * The null check runs only when Java assertions are enabled; with them off, a null provider is
   * stored and injection later throws NullPointerException at get().
   */
  public AttachAnnouncementMembersInjector(Provider<ConnectlyApi> apiServiceProvider) {  assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<AttachAnnouncementActivity> create(Provider<ConnectlyApi> apiServiceProvider) {
      return new AttachAnnouncementMembersInjector(apiServiceProvider);
  }

  public  void injectActivity(AttachAnnouncementActivity instance) {
    // Rejects a null target up front, with a message that names the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
  }
}
