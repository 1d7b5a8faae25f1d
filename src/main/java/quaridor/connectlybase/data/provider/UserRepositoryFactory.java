/*
 * Dagger-style factory for UserRepository. It holds six providers, for the context, the BasicUser
 * and setting DAOs, the REST API, SharedPreferences and the current User, and each get() asks
 * every one of them for a value and passes them, in constructor order, to a new UserRepository. No
 * instance is kept here, so whether repositories share state depends on what the providers return.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.User;

import android.content.Context;
import android.content.SharedPreferences;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<RuntimeExceptionDao<BasicUser, String>> basicUserDaoProvider;

  private final Provider<RuntimeExceptionDao<User.Setting, String>> settingDaoProvider;

  private final Provider<ConnectlyApi> apiProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<User> currentUserProvider;

  public UserRepositoryFactory(
      Provider<Context> contextProvider,
      Provider<RuntimeExceptionDao<BasicUser, String>> basicUserDaoProvider,
      Provider<RuntimeExceptionDao<User.Setting, String>> settingDaoProvider,
      Provider<ConnectlyApi> apiProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<User> currentUserProvider) {
    // Each assert rejects a null provider only when assertions are enabled; without them a null
    // passes through until get() dereferences it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert basicUserDaoProvider != null;
    this.basicUserDaoProvider = basicUserDaoProvider;
    assert settingDaoProvider != null;
    this.settingDaoProvider = settingDaoProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public UserRepository get() {
    // The current User is taken from its provider at construction, so each repository keeps the
    // user it was given then, even if the provider later returns another.
    return new UserRepository(
        contextProvider.get(),
        basicUserDaoProvider.get(),
        settingDaoProvider.get(),
        apiProvider.get(),
        preferencesProvider.get(),
        currentUserProvider.get());
  }

  /**
   * Static form of the constructor, returned as the Factory interface.
   */
  public static Factory<UserRepository> create(
      Provider<Context> contextProvider,
      Provider<RuntimeExceptionDao<BasicUser, String>> basicUserDaoProvider,
      Provider<RuntimeExceptionDao<User.Setting, String>> settingDaoProvider,
      Provider<ConnectlyApi> apiProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<User> currentUserProvider) {
    return new UserRepositoryFactory(
        contextProvider,
        basicUserDaoProvider,
        settingDaoProvider,
        apiProvider,
        preferencesProvider,
        currentUserProvider);
  }
}
