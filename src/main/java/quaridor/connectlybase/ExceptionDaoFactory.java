package quaridor.connectlybase;

import quaridor.connectlybase.data.api.model.Log;
import quaridor.connectlybase.data.provider.LogDatabaseHelper;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the Log DAO. It needs the database helper from its provider before it can
 * create the DAO.
 */
public final class ExceptionDaoFactory implements Factory {
  private final AppModule module;

  private final Provider<LogDatabaseHelper> providerProvider;

  @Override
  public Object get() {
    return provide();
  }

  public ExceptionDaoFactory(AppModule module, Provider<LogDatabaseHelper> providerProvider) {
    assert module != null;
    this.module = module;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  public RuntimeExceptionDao<Log, String> provide() {
    // Getting the helper first may create it; the DAO call then reuses that helper. A null DAO
    // throws here.
    return Preconditions.checkNotNull(module.provideExceptionDao(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RuntimeExceptionDao<Log, String>> create(AppModule module, Provider<LogDatabaseHelper> providerProvider) {
    return new ExceptionDaoFactory(module, providerProvider);
  }
}
