/*
 * Factory that builds a SoundPlayer from three providers. It pulls each dependency again on every
 * get(), so each call creates a new player that loads its sounds anew. It sits in SoundPlayer's
 * package because that constructor is package-private. The null checks on the providers run only
 * when assertions are enabled.
 */
package quaridor.connectlybase.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoundPlayerFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<SoundPool> soundPoolProvider;
    private final Provider<AudioManager> audioManagerProvider;

    @Override
    public Object get() {
        return createInstance();
    }

    public SoundPlayerFactory(Provider<Context> contextProvider, Provider<SoundPool> soundPoolProvider, Provider<AudioManager> audioManagerProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert soundPoolProvider != null;
        this.soundPoolProvider = soundPoolProvider;
        assert audioManagerProvider != null;
        this.audioManagerProvider = audioManagerProvider;
    }

    public SoundPlayer createInstance() {
        // The arguments follow the constructor's order: context, pool, then audio manager.
        return new SoundPlayer(contextProvider.get(), soundPoolProvider.get(), audioManagerProvider.get());
    }

    public static Factory<SoundPlayer> create(Provider<Context> contextProvider, Provider<SoundPool> soundPoolProvider, Provider<AudioManager> audioManagerProvider) {
        return new SoundPlayerFactory(contextProvider, soundPoolProvider, audioManagerProvider);
    }
}
