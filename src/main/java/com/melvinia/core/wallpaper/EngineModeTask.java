package com.melvinia.core.wallpaper;

/**
 * mode is used as the EGL context client version, e.g. 2 for ES 2.0.
 */
class EngineModeTask implements Runnable {
    final GLWallpaperService.GLEngine engine;
    private final int mode;
    
    EngineModeTask(GLWallpaperService.GLEngine engine, int mode) {
        this.engine = engine;
        this.mode = mode;
    }
    
    @Override
    public void run() {
        engine.setEGLContextClientVersion(mode);
    }
}
