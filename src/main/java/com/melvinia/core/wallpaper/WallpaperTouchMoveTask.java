/*
 * Carries one pointer's action, id and coordinates for a move event and passes them unchanged to
 * the live engine's wrapper when the task runs.
 */
package com.melvinia.core.wallpaper;

class WallpaperTouchMoveTask implements Runnable {
    final E3dLiveWallpaperService.LiveEngine engine;
    private final int action;
    private final int pointerId;
    private final float x;
    private final float y;
    
    WallpaperTouchMoveTask(E3dLiveWallpaperService.LiveEngine engine, int action, int pointerId, float x, float y) {
        this.engine = engine;
        this.action = action;
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
    }
    
    @Override
    public void run() {
        // The engine's wrapper is read at run time rather than when the task is built, so a null
        // wrapper then drops the event.
        if (engine.wrapper != null) {
            engine.wrapper.onTouchEvent(action, pointerId, x, y);
        }
    }
}
