package com.melvinia.core.util;

import android.content.Context;

import com.melvinia.core.wallpaper.E3dLiveWallpaperService;

/**
 * The user's settings, kept in the SharedPreferences "settings" of the running wallpaper service.
 */
public final class SettingsManager {

    private static final SettingsManager INSTANCE = new SettingsManager();

    private SettingsManager() {
    }

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    /**
     * True by default, and while no wallpaper service runs.
     */
    public boolean isAudioEnabled() {
        E3dLiveWallpaperService service = E3dLiveWallpaperService.instance == null ? null : E3dLiveWallpaperService.instance.get();
        if (service == null)
            return true;
        return service.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("audio_enabled", true);
    }
}
