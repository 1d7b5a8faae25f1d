package quaridor.connectlybase;

import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the AudioManager binding; it has no dependencies.
 */
public final class AudioManagerFactory implements Factory {
  private final AppModule module;

  @Override
  public Object get() {
    return provide();
  }

  public AudioManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public AudioManager provide() {
    // getSystemService may return null; this check turns that into an exception at injection time.
    return Preconditions.checkNotNull(module.provideAudioManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AudioManager> create(AppModule module) {
    return new AudioManagerFactory(module);
  }
}
