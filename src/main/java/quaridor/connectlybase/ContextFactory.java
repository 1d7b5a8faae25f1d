package quaridor.connectlybase;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory exposing the context held by AppModule. It takes no dependencies.
 */
public final class ContextFactory implements Factory {
  private final AppModule module;

  @Override
  public Object get() {
    return provide();
  }

  public ContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public Context provide() {
    // Throws if the module was constructed with a null context.
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new ContextFactory(module);
  }
}
