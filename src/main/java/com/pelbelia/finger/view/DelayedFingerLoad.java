/*
 * Swaps the finger effect loaded in the owner's wrapper for the named one. It unloads the current
 * asset group, loads the new one from the assets folder under the APK path, then saves the name
 * both to preferences and to the wrapper.
 */
package com.pelbelia.finger.view;

import com.melvinia.core.util.DeviceInfo;
import com.melvinia.core.util.Logger;

import java.io.File;

class DelayedFingerLoad implements Runnable {
    private final String fingerName;
    final DelayedFingerSwitch owner;

    DelayedFingerLoad(DelayedFingerSwitch owner, final String fingerName) {
        this.fingerName = fingerName;
        this.owner = owner;
    }

    @Override
    public void run() {
        // -1 marks that no group is loaded, so the unload is skipped in that case; resetting to -1
        // first leaves no stale id if loadAsset throws.
        if (-1 != owner.wrapper.fingerGroupId) {
            owner.wrapper.unloadAsset(owner.wrapper.fingerGroupId);
            owner.wrapper.fingerGroupId = -1;
        }
        String modelFolderName = DeviceInfo.getApkPath(owner.wrapper.mContext) + File.separator + "assets" + File.separator + fingerName;
        owner.wrapper.fingerGroupId = owner.wrapper.loadAsset(modelFolderName);
        Logger.debug("FingerWrapper=========onResume==========mFingureGroupId=" + owner.wrapper.fingerGroupId);
        FingerPrefs.setCurrentFingerName(owner.wrapper.mContext, fingerName);
        owner.wrapper.currentFingerName = fingerName;
    }
}
