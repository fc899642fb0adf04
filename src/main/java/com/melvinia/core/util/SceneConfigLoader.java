package com.melvinia.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvinia.core.JellyFishNativeWrapper;

/**
 * Reads the scene chosen for the wallpaper from the SharedPreferences of the given name.
 */
public final class SceneConfigLoader {

    private SceneConfigLoader() {
    }

    /**
     * The stored "name", "path" and "extra", or null when no path is stored.
     */
    public static JellyFishNativeWrapper.SettingItem load(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        String path = prefs.getString("path", null);
        if (path == null)
            return null;
        return new JellyFishNativeWrapper.SettingItem(prefs.getString("name", ""), path, prefs.getString("extra", ""));
    }
}
