/*
 * A Dagger MembersInjector for GroupSearchFragment that keeps two Providers and, on each
 * injection, takes a value from each and assigns it to the fragment's apiService and eventBus
 * fields. Each injection calls get again, so whether instances are shared depends on how the
 * providers are scoped.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupMembersInjector implements MembersInjector<GroupSearchFragment> {
  private final Provider<ConnectlyApi> apiProvider;

  private final Provider<HandlerBus> userProvider;

  public GroupMembersInjector(
      Provider<ConnectlyApi> apiProvider, Provider<HandlerBus> userProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up
    // later, as a NullPointerException during injection.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<GroupSearchFragment> create(Provider<ConnectlyApi> apiProvider, Provider<HandlerBus> userProvider) {
      return new GroupMembersInjector(apiProvider, userProvider);
  }

  @Override
  public void injectMembers(GroupSearchFragment instance) {
    injectFields(instance);
  }

  public void injectFields(GroupSearchFragment instance) {
     if (instance == null) {
       throw new NullPointerException("Cannot inject members into a null reference");
     }
    instance.apiService = apiProvider.get();
    instance.eventBus = userProvider.get();
  }

}
