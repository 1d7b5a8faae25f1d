package quaridor.connectlybase;

import android.support.v4.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the NotificationManagerCompat binding returned by AppModule.provideNotificationManager; it has no
 * dependencies.
 */
public final class NotificationManagerFactory implements Factory {
  private final AppModule module;

  @Override
  public Object get() {
    return provide();
  }

  public NotificationManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public NotificationManagerCompat provide() {
    // Throws if the module returns null, because this binding is not @Nullable.
    return Preconditions.checkNotNull(module.provideNotificationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationManagerCompat> create(AppModule module) {
    return new NotificationManagerFactory(module);
  }
}
