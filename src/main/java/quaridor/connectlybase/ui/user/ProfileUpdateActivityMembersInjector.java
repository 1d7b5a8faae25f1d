/*
 * Dagger members injector for ProfileUpdateActivity. It holds one provider for the API client and
 * one for the user session, and injectMembers asks each provider for a value and writes it into
 * the activity's userApi and session fields.
 */
package quaridor.connectlybase.ui.user;

import quaridor.connectlybase.data.UserSession;
import quaridor.connectlybase.data.api.ConnectlyApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileUpdateActivityMembersInjector
    implements MembersInjector<ProfileUpdateActivity> {
  private final Provider<ConnectlyApi> apiProvider;

  private final Provider<UserSession> sessionProvider;

  public ProfileUpdateActivityMembersInjector(
      Provider<ConnectlyApi> apiProvider, Provider<UserSession> sessionProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later when get is called.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ProfileUpdateActivity> create(
      Provider<ConnectlyApi> apiProvider, Provider<UserSession> sessionProvider) {

    return new ProfileUpdateActivityMembersInjector(apiProvider, sessionProvider);
  }

  @Override
  public void injectMembers(ProfileUpdateActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are queried on every injection, so whether the activity gets a shared or a
    // fresh instance depends on how each provider was built.
    instance.userApi = apiProvider.get();
    instance.session = sessionProvider.get();
  }
}
