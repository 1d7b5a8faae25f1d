/*
 * Dagger-style factory for PersonalResourceProvider: it holds providers for the resource DAO, the
 * REST API and SharedPreferences, and each get() pulls one value from each, in that order, and
 * passes them to a new PersonalResourceProvider.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.PersonalResource;

import android.content.SharedPreferences;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalResourceStoreFactory implements Factory<PersonalResourceProvider> {
  private final Provider<RuntimeExceptionDao<PersonalResource, String>> daoProvider;

  private final Provider<ConnectlyApi> apiProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public PersonalResourceStoreFactory(
      Provider<RuntimeExceptionDao<PersonalResource, String>> daoProvider,
      Provider<ConnectlyApi> apiProvider,
      Provider<SharedPreferences> preferencesProvider) {
    // These asserts reject null providers only when assertions are enabled; otherwise a null
    // provider surfaces later as a NullPointerException in get().
    assert daoProvider != null;
    this.daoProvider = daoProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PersonalResourceProvider get() {
    return new PersonalResourceProvider(
        daoProvider.get(), apiProvider.get(), preferencesProvider.get());
  }

  /**
   * Returns the same as calling the constructor, typed as the Factory interface.
   */
  public static Factory<PersonalResourceProvider> create(
      Provider<RuntimeExceptionDao<PersonalResource, String>> daoProvider,
      Provider<ConnectlyApi> apiProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new PersonalResourceStoreFactory(daoProvider, apiProvider, preferencesProvider);
  }
}
