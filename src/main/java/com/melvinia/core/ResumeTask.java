package com.melvinia.core;

/**
 * Runs queued on the GL thread and resumes the wrapper's engine.
 */
class ResumeTask implements Runnable {

    final JellyFishNativeWrapper wrapper;

    ResumeTask(JellyFishNativeWrapper w) {
        wrapper = w;
    }

    @Override
    public void run() {
        wrapper.mJellyFishNative.onResume(wrapper.mNativeClassId);
    }
}
