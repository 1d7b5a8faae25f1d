/*
 * Dagger members injector that fills the api and userRepository fields of a BlockedUsersActivity
 * from two providers given at construction, reading each provider once per injectMembers call.
 */
package quaridor.connectlybase.ui.settings;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.provider.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlockedUsersActivityMembersInjector implements MembersInjector<BlockedUsersActivity> {
  private final Provider<ConnectlyApi> apiProvider;
  private final Provider<UserRepository> accountProvider;

  public BlockedUsersActivityMembersInjector(
      Provider<ConnectlyApi> apiProvider, Provider<UserRepository> accountProvider) {
    // Asserts run only when enabled in the JVM, so otherwise a null provider is accepted here and
    // fails later as a NullPointerException in injectMembers.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
  }

  public static MembersInjector<BlockedUsersActivity> create(
      Provider<ConnectlyApi> apiProvider, Provider<UserRepository> accountProvider) {
    return new BlockedUsersActivityMembersInjector(apiProvider, accountProvider);
  }

  @Override
  public void injectMembers(BlockedUsersActivity instance) {
    // A null instance fails fast with a clear message instead of on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether activities share one ConnectlyApi or UserRepository depends on the providers, since
    // get() is called fresh each time.
    instance.api = apiProvider.get();
    instance.userRepository = accountProvider.get();
  }

}
