/*
 * Destroys the native engine on the GL thread, then zeroes mNativeClassId so the wrapper's
 * nonzero-id guards skip the engine afterwards.
 */
package com.melvinia.core;

class EngineDestroyTask implements Runnable {

    final JellyFishNativeWrapper wrapper;

    EngineDestroyTask(JellyFishNativeWrapper w) {
        wrapper = w;
    }

    @Override
    public void run() {
        wrapper.mJellyFishNative.destroyEngine(wrapper.mNativeClassId);
        wrapper.mNativeClassId = 0;
    }
}
