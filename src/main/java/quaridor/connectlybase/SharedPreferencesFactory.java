package quaridor.connectlybase;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the app's default SharedPreferences; it has no dependencies.
 */
public final class SharedPreferencesFactory implements Factory {
  private final AppModule module;

  @Override
  public Object get() {
    return provide();
  }

  public SharedPreferencesFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public SharedPreferences provide() {
    // Throws if the module returns null, because this binding is not @Nullable.
    return Preconditions.checkNotNull(module.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(AppModule module) {
    return new SharedPreferencesFactory(module);
  }
}
