package com.melvinia.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

/**
 * What the engine is told about the device and the installed package.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /**
     * The application's meta-data UMENG_CHANNEL, or "" when it is absent.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // aapt stores a channel made of digits as a number
            Object channel = metaData == null ? null : metaData.get("UMENG_CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The device id, or null when there is none or READ_PHONE_STATE is not granted.
     */
    @SuppressWarnings("deprecation")
    public static String getImei(Context context) {
        try {
            return getTelephony(context).getDeviceId();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The subscriber id, or null when there is none or READ_PHONE_STATE is not granted.
     */
    public static String getImsi(Context context) {
        try {
            return getTelephony(context).getSubscriberId();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static TelephonyManager getTelephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * The app's APK, inside which the engine reads assets/&lt;name&gt;.
     */
    public static String getApkPath(Context context) {
        return context.getPackageResourcePath();
    }
}
