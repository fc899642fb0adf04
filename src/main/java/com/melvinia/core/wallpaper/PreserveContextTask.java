package com.melvinia.core.wallpaper;

/**
 * Holds one boolean captured at construction and hands it to the engine.
 */
class PreserveContextTask implements Runnable {
    final GLWallpaperService.GLEngine engine;
    private final boolean enabled;
    
    PreserveContextTask(GLWallpaperService.GLEngine engine, boolean enabled) {
        this.engine = engine;
        this.enabled = enabled;
    }
    
    @Override
    public void run() {
        engine.setEGLConfigChooser(enabled);
    }
}
