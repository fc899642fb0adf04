/*
 * Holds an EGLConfigChooser and passes that same instance to the engine's setEGLConfigChooser when
 * run, deferring the call to whichever thread executes this Runnable.
 */
package com.melvinia.core.wallpaper;

import android.opengl.GLSurfaceView;

class ConfigChooserTask implements Runnable {
    final GLWallpaperService.GLEngine engine;
    private final GLSurfaceView.EGLConfigChooser chooser;
    
    ConfigChooserTask(GLWallpaperService.GLEngine engine, GLSurfaceView.EGLConfigChooser chooser) {
        this.engine = engine;
        this.chooser = chooser;
    }
    
    @Override
    public void run() {
        engine.setEGLConfigChooser(chooser);
    }
}
