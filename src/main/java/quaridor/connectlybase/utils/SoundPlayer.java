/*
 * Plays two short sounds through an injected SoundPool, scaled to the current notification volume.
 * Both samples are loaded in the constructor.
 */
package quaridor.connectlybase.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import quaridor.connectlybase.R;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SoundPlayer {

    private final AudioManager audioManager;
    private final SoundPool soundPool;
    private final int tickSoundId;
    private final int incomingSoundId;

    @Inject
    SoundPlayer(Context context, SoundPool soundPool, AudioManager audioManager) {
        this.audioManager = audioManager;
        this.soundPool = soundPool;
        // SoundPool loads asynchronously, so a play call right after construction may be silent
        // until loading finishes.
        this.tickSoundId = soundPool.load(context, R.raw.tick, 1);
        this.incomingSoundId = soundPool.load(context, R.raw.incoming_message, 1);
    }

    public void playTick() {
        float currentVolume = getVolume();
        // Plays at the same volume on both channels, with priority 1, no loop and normal rate.
        soundPool.play(tickSoundId, currentVolume, currentVolume, 1, 0, 1f);
    }

    public void playIncomingMessage() {
        float currentVolume = getVolume();
        soundPool.play(incomingSoundId, currentVolume, currentVolume, 1, 0, 1f);
    }

    /**
     * Returns the volume as a fraction of the notification stream's maximum, so level 5 of 7 gives
     * about 0.71.
     */
    public float getVolume() {
        float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
        return actualVolume / maxVolume;
    }
}
