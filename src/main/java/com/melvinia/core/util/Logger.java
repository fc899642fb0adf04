/*
 * Sends info and debug messages to Android's log, both under the one tag E3dCore.
 */
package com.melvinia.core.util;

import android.util.Log;

/**
 * The core's log, under one tag.
 */
public final class Logger {

    private static final String TAG = "E3dCore";

    private Logger() {
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
