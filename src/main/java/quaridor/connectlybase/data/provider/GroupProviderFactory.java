/*
 * Builds GroupProvider instances for Dagger's graph from six injected Providers. The constructor
 * only stores the providers. Each get call asks every provider for a value and passes the values
 * by position to the GroupProvider constructor, so whether these dependencies are shared depends
 * on how each provider is scoped. The static create wraps the same six providers in a new factory.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.Group;

import android.content.Context;
import android.content.SharedPreferences;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import javax.inject.Provider;

public final class GroupProviderFactory implements dagger.internal.Factory<GroupProvider> {
  private final Provider<RuntimeExceptionDao<BasicGroup, String>> basicGroupDaoProvider;
  private final Provider<RuntimeExceptionDao<Group.Setting, String>> settingDaoProvider;
  private final Provider<ConnectlyApi> apiProvider;
  private final Provider<ChatProvider> dependencyProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<Context> contextProvider;

  public GroupProviderFactory(
      Provider<RuntimeExceptionDao<BasicGroup, String>> basicGroupDaoProvider,
      Provider<RuntimeExceptionDao<Group.Setting, String>> settingDaoProvider,
      Provider<ConnectlyApi> apiProvider,
      Provider<ChatProvider> dependencyProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Context> contextProvider) {
    // These null checks use assert, so they run only when the JVM has assertions enabled.
    // Otherwise a null provider is stored and fails with NullPointerException in get.
    assert basicGroupDaoProvider != null;
    this.basicGroupDaoProvider = basicGroupDaoProvider;
    assert settingDaoProvider != null;
    this.settingDaoProvider = settingDaoProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public GroupProvider get() {
    // The argument order must match the GroupProvider constructor: group DAO, settings DAO, API,
    // chat provider, preferences, context. No result is cached here, so every call returns a new
    // GroupProvider.
    return new GroupProvider(
        basicGroupDaoProvider.get(),
        settingDaoProvider.get(),
        apiProvider.get(),
        dependencyProvider.get(),
        preferencesProvider.get(),
        contextProvider.get());
  }

  public static dagger.internal.Factory<GroupProvider> create(
      Provider<RuntimeExceptionDao<BasicGroup, String>> basicGroupDaoProvider,
      Provider<RuntimeExceptionDao<Group.Setting, String>> settingDaoProvider,
      Provider<ConnectlyApi> apiProvider,
      Provider<ChatProvider> dependencyProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Context> contextProvider) {
    return new GroupProviderFactory(
        basicGroupDaoProvider, settingDaoProvider, apiProvider, dependencyProvider, preferencesProvider, contextProvider);
  }
}
