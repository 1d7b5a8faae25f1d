/*
 * Records microphone audio to AAC files, switching between idle and recording so that start and
 * stop act only in the matching state. start picks an unused file name and prepares a new
 * MediaRecorder; stop finalizes and releases it. After stop, outputPath still points to the last
 * file for getOutputPath, until cancel or a failure deletes the file and sets outputPath to null.
 */
package quaridor.connectlybase.utils;

import android.media.MediaRecorder;

import quaridor.connectlybase.AppConfig;

import java.io.File;

import javax.inject.Inject;

public class VoiceRecorder {

    private enum RecordingState {
        IDLE, RECORDING
    }

    private MediaRecorder recorder;
    private String outputPath;
    private RecordingState state = RecordingState.IDLE;

    @Inject
    VoiceRecorder() {
    }

    public void start() {
        if (state == RecordingState.IDLE) {
            outputPath = createOutputFile();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(0);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(outputPath);
            // If prepare or start throws, the recorder is released, the output file is deleted and
            // the state stays idle, so start can be retried.
            try {
                recorder.prepare();
                recorder.start();
                state = RecordingState.RECORDING;
            } catch (Exception e) {
                recorder.reset();
                recorder.release();
                e.printStackTrace();
                state = RecordingState.IDLE;
                deleteOutputFile();
            }
        }
    }

    public void stop() {
        if (state == RecordingState.RECORDING) {
            // MediaRecorder.stop throws when no valid audio was captured, e.g. right after start.
            // The file is then deleted, but the recorder is still released.
            try {
                recorder.stop();
            } catch (Exception e) {
                deleteOutputFile();
            }
            recorder.reset();
            recorder.release();
            state = RecordingState.IDLE;
        }
    }

    /**
     * Creates the Voice folder under AppConfig.storagePath if needed and returns the first unused
     * name in the sequence 0voice.aac, 1voice.aac and so on.
     */
    private String createOutputFile() {
        File sdCard = new File(AppConfig.storagePath, "Voice");
        sdCard.mkdirs();
        File file = null;
        for (int i = 0; i < Integer.MAX_VALUE; i++) {
            file = new File(sdCard, i + "voice.aac");
            if (!file.exists()) {
                break;
            }
        }
        return file.getPath();
    }

    private void deleteOutputFile() {
        if (outputPath != null) {
            new File(outputPath).delete();
            outputPath = null;
        }
    }

    /**
     * Stops first so the file is closed, then deletes it, leaving outputPath null.
     */
    public void cancel() {
        stop();
        deleteOutputFile();
    }

    public String getOutputPath() {
        return outputPath;
    }

    public boolean isRecording() {
        return this.state == RecordingState.RECORDING;
    }
}
