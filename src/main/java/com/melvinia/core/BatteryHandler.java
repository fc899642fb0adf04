package com.melvinia.core;

import android.os.Handler;
import android.os.Message;

import com.melvinia.core.util.Logger;

/**
 * Message codes 0 and -1 match BATTERY_UPDATE and BATTERY_CLOSE. Each 0 message starts a chain
 * that reposts itself until -1 or onPause removes it.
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
                case 0:
                    wrapper.setBatteryLevel();
                    wrapper.mBatteryHandler.sendMessageDelayed(wrapper.mBatteryHandler.obtainMessage(0),wrapper.mBatteryFlag);
                    break;
                // stop polling
                case -1:
                    removeMessages(0);
                    Logger.info(JellyFishNativeWrapper.TAG + "->BATTERY_CLOSE!");
                    break;
            }
        }
    }
}
