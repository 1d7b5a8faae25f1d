package quaridor.connectlybase;

import quaridor.connectlybase.data.UserSession;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for UserSession. Each provide() call asks AppModule for an instance, so keeping a
 * single instance is the component's job.
 */
public final class AppDataFactory implements Factory {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  @Override
  public Object get() {
    return provide();
  }

  public AppDataFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public UserSession provide() {
    // Throws if the module returns null, because this binding is not @Nullable.
    return Preconditions.checkNotNull(module.provideDataStore(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserSession> create(AppModule module, Provider<Context> contextProvider) {
    return new AppDataFactory(module, contextProvider);
  }
}
