package quaridor.connectlybase;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the main-looper Handler; it has no dependencies.
 */
public final class HandlerFactory implements Factory {
  private final AppModule module;

  @Override
  public Object get() {
    return provide();
  }

  public HandlerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public Handler provide() {
    // Throws if the module returns null, because this binding is not @Nullable.
    return Preconditions.checkNotNull(module.provideHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Handler> create(AppModule module) {
    return new HandlerFactory(module);
  }
}
