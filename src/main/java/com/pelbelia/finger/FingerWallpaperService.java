package com.pelbelia.finger;

import android.os.Handler;

import com.melvinia.core.JellyFishNativeWrapper;
import com.melvinia.core.wallpaper.E3dLiveWallpaperService;
import com.pelbelia.finger.view.FingerWrapper;

/**
 * The live wallpaper: each engine draws the finger effect scene.
 */
public class FingerWallpaperService extends E3dLiveWallpaperService {

    @Override
    protected JellyFishNativeWrapper createRenderWrapper(E3dLiveWallpaperService service) {
        return new FingerWrapper(service, new Handler());
    }
}
