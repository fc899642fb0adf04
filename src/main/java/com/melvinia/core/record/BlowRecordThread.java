package com.melvinia.core.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

/**
 * Records the microphone and sends what to the handler for each block loud enough to be a blow.
 * A thread runs once: after stopRecording() a new one is needed.
 */
public class BlowRecordThread extends Thread {

    private static final int SAMPLE_RATE = 8000;
    /** 10*log10 of a block's mean square above this is a blow. */
    private static final double BLOW_LEVEL = 70;

    private final Handler handler;
    private final int what;
    private volatile boolean recording = false;
    private volatile boolean stopRequested = false;

    public BlowRecordThread(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    /**
     * True until the recorder runs, and again once stopRecording() is called.
     */
    public boolean isStopped() {
        return !recording;
    }

    public void stopRecording() {
        stopRequested = true;
        recording = false;
    }

    @Override
    public void run() {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        short[] buffer = new short[bufferSize / 2];
        try {
            record.startRecording();
            recording = !stopRequested;
            while (!stopRequested) {
                int read = record.read(buffer, 0, buffer.length);
                if (read < 0)
                    break;
                double sum = 0;
                for (int i = 0; i < read; i++) {
                    sum += buffer[i] * buffer[i];
                }
                if (read > 0 && 10 * Math.log10(sum / read) > BLOW_LEVEL) {
                    handler.sendEmptyMessage(what);
                }
            }
        } finally {
            recording = false;
            // release() stops the recording first
            record.release();
        }
    }
}
