/*
 * Holds an EGLWindowSurfaceFactory and passes that same instance to the engine's
 * setEGLWindowSurfaceFactory when run, deferring the call to whichever thread executes this task.
 */
package com.melvinia.core.wallpaper;

import android.opengl.GLSurfaceView;

class WindowSurfaceFactoryTask implements Runnable {
    final GLWallpaperService.GLEngine engine;
    private final GLSurfaceView.EGLWindowSurfaceFactory factory;
    
    WindowSurfaceFactoryTask(GLWallpaperService.GLEngine engine, GLSurfaceView.EGLWindowSurfaceFactory factory) {
        this.engine = engine;
        this.factory = factory;
    }
    
    @Override
    public void run() {
        engine.setEGLWindowSurfaceFactory(factory);
    }
}
