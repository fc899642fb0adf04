/*
 * Replaces the wrapper's loaded finger effect with the named one; FingerWrapper.refreshFinger
 * queues this task on the GL thread, so the unload and load run there.
 */
package com.pelbelia.finger.view;

import com.melvinia.core.util.DeviceInfo;
import com.melvinia.core.util.Logger;

import java.io.File;

class FingerNameChangeTask implements Runnable {
    private final String fingerName;
    final FingerWrapper wrapper;

    FingerNameChangeTask(final FingerWrapper wrapper, final String fingerName) {
        this.fingerName = fingerName;
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        if (-1 != wrapper.fingerGroupId) {
            wrapper.unloadAsset(wrapper.fingerGroupId);
            wrapper.fingerGroupId = -1;
        }
        // The path is the APK path plus assets and the name, e.g. .../assets/fStarTrail; the
        // preference and currentFingerName change only after the load, so FingerWrapper.onResume
        // then sees them agree.
        String modelFolderName = DeviceInfo.getApkPath(wrapper.mContext) + File.separator + "assets" + File.separator + fingerName;
        wrapper.fingerGroupId = wrapper.loadAsset(modelFolderName);
        Logger.debug("FingerWrapper=========onFingureNameChange==========mFingureGroupId=" + wrapper.fingerGroupId);
        FingerPrefs.setCurrentFingerName(wrapper.mContext, fingerName);
        wrapper.currentFingerName = fingerName;
    }
}
