package com.melvinia.core.wallpaper;

/**
 * Delivers one touch to the engine's wrapper. The wrapper is read when run, and a null wrapper
 * drops the touch.
 */
class WallpaperTouchRelay implements Runnable {
    final E3dLiveWallpaperService.LiveEngine service;
    private final int action;
    private final int pointerId;
    private final float x;
    private final float y;
    
    WallpaperTouchRelay(E3dLiveWallpaperService.LiveEngine service, int action, int pointerId, float x1, float y1) {
        this.service = service;
        this.action = action;
        this.pointerId = pointerId;
        this.x = x1;
        this.y = y1;
    }
    
    @Override
    public void run() {
        if (service.wrapper != null) {
            service.wrapper.onTouchEvent(action, pointerId, x, y);
        }
    }
}
