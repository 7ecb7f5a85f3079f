/*
 * Checks whether the microphone really delivers audio by opening a short AudioRecord session
 * rather than trusting the permission state. The probe creates, starts and reads once, and returns
 * false on any failure along the way. The recorder is always stopped and released in finally.
 */
package com.talneria.trip.permission.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Device probes for systems where a permission check alone proves nothing
 */
public class Utils {

    /**
     * Starts an 8 kHz mono recording and reads from it once; true only if audio really comes in.
     */
    public static boolean isAudioCanUse(Context context) {
        int sampleRate = 8000;
        int channel = AudioFormat.CHANNEL_IN_MONO;
        int format = AudioFormat.ENCODING_PCM_16BIT;
        // getMinBufferSize returns a negative error code for unsupported parameters, hence the <=
        // 0 guard.
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channel, format);
        if (bufferSize <= 0) {
            return false;
        }
        AudioRecord audioRecord = null;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channel, format, bufferSize);
            audioRecord.startRecording();
            // startRecording can leave the recorder not recording without throwing, so the state
            // is checked explicitly.
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return false;
            }
            // The buffer size is in bytes and each 16-bit sample takes two of them. For example, a
            // 640-byte minimum gives 320 shorts.
            short[] buffer = new short[bufferSize / 2];
            return audioRecord.read(buffer, 0, buffer.length) > 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (audioRecord != null) {
                // stop throws IllegalStateException when recording never started. release must
                // still run afterwards, so the exception is swallowed.
                try {
                    audioRecord.stop();
                } catch (IllegalStateException ignored) {
                    // never started
                }
                audioRecord.release();
            }
        }
    }
}
