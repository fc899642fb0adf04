/*
 * Holds an EGLContextFactory and hands that same instance to the engine's setEGLContextFactory
 * when run, so the call happens on whichever thread executes this Runnable.
 */
package com.melvinia.core.wallpaper;

import android.opengl.GLSurfaceView;

class ContextFactoryTask implements Runnable {
    final GLWallpaperService.GLEngine engine;
    private final GLSurfaceView.EGLContextFactory factory;
    
    ContextFactoryTask(GLWallpaperService.GLEngine engine, GLSurfaceView.EGLContextFactory factory) {
        this.engine = engine;
        this.factory = factory;
    }
    
    @Override
    public void run() {
        engine.setEGLContextFactory(factory);
    }
}
