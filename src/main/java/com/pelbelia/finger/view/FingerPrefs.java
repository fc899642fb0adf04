/*
 * Reads and writes the selected finger effect name and an enabled flag in one SharedPreferences
 * file. Each accessor tolerates a null Context by returning a default or doing nothing.
 */
package com.pelbelia.finger.view;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sp存取工具类
 */
public final class FingerPrefs {

    public static final boolean DEBUG = false;
    private static final String PREFS_NAME = "prefs_fingure";
    private static final String KEY_CURRENT_NAME = "key_current_fingure_name";
    private static final String KEY_ENABLED = "key_fingure_enable";

    /**
     * 获取用户当前选择的特效名称
     */
    public static String getCurrentFingerName(Context context) {
        // A null context and a missing saved value both give the empty string, which FingerWrapper
        // treats as nothing chosen.
        if (context == null)
            return "";
        SharedPreferences sharedPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_APPEND);
        return sharedPrefs.getString(KEY_CURRENT_NAME, "");
    }

    /**
     * 设置用户当前选择的特效名称
     */
    public static void setCurrentFingerName(Context context, String name) {
        if (context == null)
            return;
        // Null is stored as the empty string, so reads of this key never return null.
        if (name == null) {
            name = "";
        }
        final SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_APPEND).edit();
        // commit writes before it returns, so a read right after sees the new name.
        editor.putString(KEY_CURRENT_NAME, name).commit();
    }

    /**
     * 特效是否可用
     */
    public static boolean isFingerEnabled(Context context, boolean defIsEnabled) {
        // With a null context the result is false, whatever defIsEnabled says.
        if (context == null)
            return false;
        SharedPreferences sharedPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_APPEND);
        return sharedPrefs.getBoolean(KEY_ENABLED, defIsEnabled);
    }

    public static void setFingerEnabled(Context context, boolean enable) {
        if (context == null)
            return;
        final SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_APPEND).edit();
        editor.putBoolean(KEY_ENABLED, enable).commit();
    }

}
