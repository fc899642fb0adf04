package com.melvinia.core;

/**
 * Runs queued on the GL thread and sends the battery level read on the polling thread.
 */
class BatteryLevelTask implements Runnable {

    final JellyFishNativeWrapper wrapper;
    private final String level;

    BatteryLevelTask(JellyFishNativeWrapper w, String level) {
        wrapper = w;
        this.level = level;
    }

    @Override
    public void run() {
        wrapper.setBatteryLevel(level);
    }
}
