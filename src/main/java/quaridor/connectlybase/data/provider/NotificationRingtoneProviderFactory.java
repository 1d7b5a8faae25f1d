/*
 * Dagger factory that builds a fresh NotificationRingtoneProvider around the DAO from its injected
 * provider each time get() is called.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.model.NotificationRingtone;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import javax.inject.Provider;

public final class NotificationRingtoneProviderFactory implements dagger.internal.Factory<NotificationRingtoneProvider> {
  private final Provider<RuntimeExceptionDao<NotificationRingtone, String>> daoProvider;

  public NotificationRingtoneProviderFactory(Provider<RuntimeExceptionDao<NotificationRingtone, String>> daoProvider) {  
    // Only enforced when Java assertions are enabled.
    assert daoProvider != null;
    this.daoProvider = daoProvider;
  }

  @Override
  public NotificationRingtoneProvider get() {    return new NotificationRingtoneProvider(
        daoProvider.get());
  }

  public static dagger.internal.Factory<NotificationRingtoneProvider> create(Provider<RuntimeExceptionDao<NotificationRingtone, String>> daoProvider) {
    // Same as calling the constructor, typed as the Factory interface.
    return new NotificationRingtoneProviderFactory(daoProvider);  }
}
