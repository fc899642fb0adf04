package com.melvinia.core;

import android.os.Handler;
import android.os.Message;

import com.melvinia.core.util.Logger;

/**
 * Each BATTERY_UPDATE message starts a chain that reposts itself until BATTERY_CLOSE or onPause
 * removes it.
 */
class BatteryHandler extends Handler {
    final JellyFishNativeWrapper wrapper;
    BatteryHandler(JellyFishNativeWrapper w) {
        wrapper = w;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg != null) {
            switch (msg.what) {
                // update the level and poll again after mBatteryFlag milliseconds
                case JellyFishNativeWrapper.BATTERY_UPDATE:
                    wrapper.setBatteryLevel();
                    wrapper.mBatteryHandler.sendMessageDelayed(wrapper.mBatteryHandler.obtainMessage(JellyFishNativeWrapper.BATTERY_UPDATE),wrapper.mBatteryFlag);
                    break;
                // stop polling
                case JellyFishNativeWrapper.BATTERY_CLOSE:
                    removeMessages(JellyFishNativeWrapper.BATTERY_UPDATE);
                    Logger.info(JellyFishNativeWrapper.TAG + "->BATTERY_CLOSE!");
                    break;
            }
        }
    }
}
