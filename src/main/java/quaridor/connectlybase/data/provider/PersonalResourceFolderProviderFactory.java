/*
 * Dagger factory that constructs a new PersonalResourceFolderProvider on every get(), drawing its
 * DAO, API client and shared preferences from three injected providers. Because nothing is cached
 * here, folder state shared between instances lives in the database and in the preferences flag,
 * not in the provider object.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.PersonalResourceFolder;

import android.content.SharedPreferences;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import javax.inject.Provider;

public final class PersonalResourceFolderProviderFactory implements dagger.internal.Factory<PersonalResourceFolderProvider> {
  private final Provider<RuntimeExceptionDao<PersonalResourceFolder, String>> daoProvider;

  private final Provider<ConnectlyApi> apiProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public PersonalResourceFolderProviderFactory(
      Provider<RuntimeExceptionDao<PersonalResourceFolder, String>> daoProvider,
      Provider<ConnectlyApi> apiProvider,
      Provider<SharedPreferences> prefsProvider) {  
    // These null checks are skipped unless Java assertions are enabled.
    assert daoProvider != null;
    this.daoProvider = daoProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Argument order matches the provider's constructor: DAO, API, preferences.
   */
  @Override
  public PersonalResourceFolderProvider get() {    return new PersonalResourceFolderProvider(
        daoProvider.get(), apiProvider.get(), prefsProvider.get());
  }

  public static dagger.internal.Factory<PersonalResourceFolderProvider> create(
      Provider<RuntimeExceptionDao<PersonalResourceFolder, String>> daoProvider,
      Provider<ConnectlyApi> apiProvider,
      Provider<SharedPreferences> prefsProvider) {
    // Static equivalent of the constructor.
    return new PersonalResourceFolderProviderFactory(
        daoProvider, apiProvider, prefsProvider);
  }
}
