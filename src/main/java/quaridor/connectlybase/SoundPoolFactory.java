package quaridor.connectlybase;

import android.media.SoundPool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for SoundPool. Each provide() call asks the module for a pool.
 */
public final class SoundPoolFactory implements Factory {
  private final AppModule module;

  @Override
  public Object get() {
    return provide();
  }

  public SoundPoolFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public SoundPool provide() {
    // Throws if the module returns null, because this binding is not @Nullable.
    return Preconditions.checkNotNull(module.provideSoundPool(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SoundPool> create(AppModule module) {
    return new SoundPoolFactory(module);
  }
}
