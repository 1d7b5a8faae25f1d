/*
 * Dagger factory producing a new NotificationProvider on each get(), wrapping whatever DAO the
 * injected provider returns at that moment.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.model.Notification;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import javax.inject.Provider;

public final class NotificationProviderFactory implements dagger.internal.Factory<NotificationProvider> {
  private final Provider<RuntimeExceptionDao<Notification, String>> daoProvider;

  public NotificationProviderFactory(Provider<RuntimeExceptionDao<Notification, String>> daoProvider) {  
    // Checked only when assertions are enabled.
    assert daoProvider != null;
    this.daoProvider = daoProvider;
  }

  @Override
  public NotificationProvider get() {    return new NotificationProvider(
        daoProvider.get());
  }

  public static dagger.internal.Factory<NotificationProvider> create(Provider<RuntimeExceptionDao<Notification, String>> daoProvider) {
    // Static shortcut with the same effect as the constructor.
    return new NotificationProviderFactory(daoProvider);  }
}
