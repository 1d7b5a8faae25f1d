/*
 * Supplies HandledEventProvider objects to Dagger. On every get call it pulls the event DAO from
 * its injected Provider and wraps it in a new HandledEventProvider.
 */
package quaridor.connectlybase.data.provider;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import javax.inject.Provider;

public final class HandledEventProviderFactory implements dagger.internal.Factory<HandledEventProvider> {
  private final Provider<RuntimeExceptionDao<HandledEventProvider.HandledEvent, String>> daoProvider;

  public HandledEventProviderFactory(Provider<RuntimeExceptionDao<HandledEventProvider.HandledEvent, String>> daoProvider) {  
    // The assert rejects a null provider only when assertions are enabled at runtime.
    assert daoProvider != null;
    this.daoProvider = daoProvider;
  }

  @Override
  public HandledEventProvider get() {  
    return new HandledEventProvider(
    daoProvider.get()
    );
  }

  public static dagger.internal.Factory<HandledEventProvider> create(Provider<RuntimeExceptionDao<HandledEventProvider.HandledEvent, String>> daoProvider) {  
    return new HandledEventProviderFactory(daoProvider);
  }
}
