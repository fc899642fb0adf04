package com.melvinia.core;

/**
 * Runs queued on the GL thread and sends the screen status ("off", "on" or "screen_unlock").
 */
class ScreenStatusTask implements Runnable {

    final JellyFishNativeWrapper wrapper;
    private final String status;

    ScreenStatusTask(JellyFishNativeWrapper w, String status) {
        wrapper = w;
        this.status = status;
    }

    @Override
    public void run() {
        wrapper.mJellyFishNative.setParameter(JellyFishNativeWrapper.E3D_SCREEN_STATUS, status, wrapper.mNativeClassId);
    }
}
