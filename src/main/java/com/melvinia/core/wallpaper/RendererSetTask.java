/*
 * Holds a GLSurfaceView.Renderer and passes that same instance to the engine's setRenderer when
 * run, deferring the call to the thread that executes this task.
 */
package com.melvinia.core.wallpaper;

import android.opengl.GLSurfaceView;

class RendererSetTask implements Runnable {
    final GLWallpaperService.GLEngine engine;
    private final GLSurfaceView.Renderer renderer;
    
    RendererSetTask(GLWallpaperService.GLEngine engine, GLSurfaceView.Renderer renderer) {
        this.engine = engine;
        this.renderer = renderer;
    }
    
    @Override
    public void run() {
        engine.setRenderer(renderer);
    }
}
