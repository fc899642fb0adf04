/*
 * Adapts the renderer wrapper to finger effects. On hand lock it loads the effect named in
 * preferences, or the first built-in name if none is saved. When the stored name later changes, it
 * reloads the effect either 500 ms after resume through a posted DelayedFingerSwitch or on the GL
 * thread through refreshFinger. Those tasks write currentFingerName and fingerGroupId directly.
 */
package com.pelbelia.finger.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.melvinia.core.JellyFishNativeWrapper;
import com.melvinia.core.util.DeviceInfo;
import com.melvinia.core.util.Logger;

import java.io.File;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class FingerWrapper extends JellyFishNativeWrapper {
    private static final String TAG = "FingerWrapper";
    /**
     * Package-private so that the switch tasks can update it.
     */
    String currentFingerName = "";
    /**
     * Id returned by loadAsset for the loaded effect; -1 means no effect is loaded.
     */
    int fingerGroupId = -1;
    private Handler handler;

    private static final String[] fingerNames = new String[] {
            "fPinkRosePetal",
            "fColorfulStar",
            "fStarTrail"
    };

    public FingerWrapper(Context context, Handler handler) {
        super(context, handler);
        this.handler = handler;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        createScene();
    }

    @Override
    public void handLock() {
        super.handLock();
        loadFinger();
    }

    @Override
    public void initSettingItem() {
        JellyFishNativeWrapper.SettingItem item = new JellyFishNativeWrapper.SettingItem();
        item.name = "Zip";
        // The base scene points at assets/blankScene; the effect itself is loaded separately in
        // loadFinger.
        item.path = DeviceInfo.getApkPath(mContext) + File.separator + "assets/blankScene";
        item.extra = "";
        mSettingItem = item;
    }

    private void loadFinger() {
        currentFingerName = FingerPrefs.getCurrentFingerName(mContext);
        // Empty means no saved choice; the first name is both used and saved, so later reads agree
        // with it.
        if (TextUtils.isEmpty(currentFingerName)) {
            //默认选择第一个
            currentFingerName = fingerNames[0];
            FingerPrefs.setCurrentFingerName(mContext, currentFingerName);
        }
        Logger.debug(TAG + "=========loadFingure==========mCurrFingureName=" + currentFingerName);
        fingerGroupId = loadAsset(DeviceInfo.getApkPath(mContext) + File.separator + "assets" + File.separator + currentFingerName);
        Logger.debug(TAG + "=========loadFingure==========mFingureGroupId=" + fingerGroupId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty current name means no effect has loaded yet, so there is nothing to compare.
        // When the names differ, the stored one is applied after 500 ms.
        if (!TextUtils.isEmpty(currentFingerName)) {
            String storedFingerName = FingerPrefs.getCurrentFingerName(mContext);
            Logger.debug(TAG + "=========onResume==========currFingureName=" + storedFingerName);
            Logger.debug(TAG + "=========onResume==========mCurrFingureName=" + currentFingerName);
            if (!storedFingerName.equals(currentFingerName)) {
                handler.postDelayed(new DelayedFingerSwitch(this, storedFingerName), 500);
            }
        }
    }

    public void refreshFinger() {
        String storedFingerName = FingerPrefs.getCurrentFingerName(mContext);
        // Without a GLSurfaceView there is no GL thread to queue on, so the change is dropped.
        if (getGLSurfaceView() != null) {
            getGLSurfaceView().queueEvent(new FingerNameChangeTask(this, storedFingerName));
        }
    }
}
