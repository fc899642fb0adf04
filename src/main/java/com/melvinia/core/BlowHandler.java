package com.melvinia.core;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.melvinia.core.record.BlowRecordThread;
import com.melvinia.core.util.Logger;

/**
 * Runs on the looper of the thread that built the wrapper.
 */
class BlowHandler extends Handler {
    final JellyFishNativeWrapper wrapper;
    BlowHandler(JellyFishNativeWrapper w) {
        wrapper = w;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // start blow detection
            case JellyFishNativeWrapper.MSG_START:
                wrapper.isOpenBlow = true;
                if (wrapper.mRecordThread == null)
                    wrapper.mRecordThread = new BlowRecordThread(wrapper.mBlowHandler, JellyFishNativeWrapper.MSG_HIT);
                // Only a thread that is stopped and not yet running is started. MSG_STOP nulls the
                // thread, so the next start builds a fresh one.
                if (wrapper.mRecordThread.isStopped() && !wrapper.mRecordThread.isAlive()) {
                    wrapper.mRecordThread.start();
                    Logger.info(JellyFishNativeWrapper.TAG + "->开启吹一吹");
                }
                break;
            // a blow was detected
            case JellyFishNativeWrapper.MSG_HIT:
                Logger.info(JellyFishNativeWrapper.TAG + "->吹了啊");
                if (wrapper.getGLSurfaceView() == null) {
                    Log.e(JellyFishNativeWrapper.TAG, JellyFishNativeWrapper.TAG+" ******** mGLSurfaceInterface is null *******");
                    return;
                }
                // The engine update is queued onto the GL thread.
                wrapper.getGLSurfaceView().queueEvent(new BlowResetTask(this));
                break;
            // stop blow detection
            case JellyFishNativeWrapper.MSG_STOP:
                wrapper.isOpenBlow = false;
                if (wrapper.mRecordThread != null && !wrapper.mRecordThread.isStopped()) {
                    wrapper.mRecordThread.stopRecording();
                    wrapper.mRecordThread = null;
                    Logger.info(JellyFishNativeWrapper.TAG + "->关闭吹一吹");
                }
                break;
        }
    }
}
