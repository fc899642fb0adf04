package com.melvinia.core.wallpaper;

/**
 * version is used as the EGL context client version, e.g. 2 for ES 2.0.
 */
class ContextClientVersionTask implements Runnable {
    final GLWallpaperService.GLEngine engine;
    private final int version;
    
    ContextClientVersionTask(GLWallpaperService.GLEngine engine, int version) {
        this.engine = engine;
        this.version = version;
    }
    
    @Override
    public void run() {
        engine.setEGLContextClientVersion(version);
    }
}
