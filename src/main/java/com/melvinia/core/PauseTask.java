package com.melvinia.core;

/**
 * Runs queued on the GL thread and pauses the wrapper's engine.
 */
class PauseTask implements Runnable {

    final JellyFishNativeWrapper wrapper;

    PauseTask(JellyFishNativeWrapper w) {
        wrapper = w;
    }

    @Override
    public void run() {
        wrapper.mJellyFishNative.onPause(wrapper.mNativeClassId);
    }
}
