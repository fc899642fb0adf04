/*
 * Captures a surface change with its holder, pixel format, width and height, and replays it into
 * the engine's onSurfaceChanged when run, so the change is handled on the thread that executes
 * this task.
 */
package com.melvinia.core.wallpaper;

import android.view.SurfaceHolder;

class SurfaceChangedTask implements Runnable {
    final GLWallpaperService.GLEngine engine;
    private final SurfaceHolder holder;
    private final int format;
    private final int width;
    private final int height;
    
    SurfaceChangedTask(GLWallpaperService.GLEngine engine, SurfaceHolder holder, int format, int width, int height) {
        this.engine = engine;
        this.holder = holder;
        this.format = format;
        this.width = width;
        this.height = height;
    }
    
    @Override
    public void run() {
        engine.onSurfaceChanged(holder, format, width, height);
    }
}
