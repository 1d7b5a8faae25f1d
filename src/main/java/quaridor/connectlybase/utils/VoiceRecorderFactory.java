/*
 * Enum singleton factory; every get() builds a new VoiceRecorder, which takes no dependencies.
 */
package quaridor.connectlybase.utils;

import dagger.internal.Factory;

public enum VoiceRecorderFactory implements Factory {
    INSTANCE;

    @Override
    public Object get() {
        return createRecorder();
    }

    public VoiceRecorder createRecorder() {
        return new VoiceRecorder();
    }

    public static Factory<VoiceRecorder> getInstance() {
        return INSTANCE;
    }
}
