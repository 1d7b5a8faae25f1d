/*
 * Gives Dagger LogStore instances. Each get fetches the Log DAO from its provider and passes it to
 * a new LogStore.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.model.Log;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import javax.inject.Provider;

public final class LogStoreFactory implements dagger.internal.Factory<LogStore> {
  private final Provider<RuntimeExceptionDao<Log, String>> logDaoProvider;

  public LogStoreFactory(
      Provider<RuntimeExceptionDao<Log, String>> logDaoProvider) {
    // The assert checks for null only when assertions are enabled at runtime.
    assert logDaoProvider != null;
    this.logDaoProvider = logDaoProvider;
  }

  @Override public LogStore get() {
    return new LogStore(
        logDaoProvider.get());
  }

  public static dagger.internal.Factory<LogStore> create(
      Provider<RuntimeExceptionDao<Log, String>> logDaoProvider) {
    return new LogStoreFactory(logDaoProvider);
  }
}
