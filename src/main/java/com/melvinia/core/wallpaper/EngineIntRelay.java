package com.melvinia.core.wallpaper;

/**
 * The value is applied as the engine's render mode, such as RENDERMODE_CONTINUOUSLY.
 */
class EngineIntRelay implements Runnable {
    final GLWallpaperService.GLEngine engine;
    private final int value;
    
    EngineIntRelay(GLWallpaperService.GLEngine engine, int value) {
        this.engine = engine;
        this.value = value;
    }
    
    @Override
    public void run() {
        engine.setRenderMode(value);
    }
}
