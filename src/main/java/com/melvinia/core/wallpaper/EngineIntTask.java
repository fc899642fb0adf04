package com.melvinia.core.wallpaper;

/**
 * The value captured at construction is passed to the engine as its debug flags.
 */
class EngineIntTask implements Runnable {
    final GLWallpaperService.GLEngine engine;
    private final int value;
    
    EngineIntTask(GLWallpaperService.GLEngine engine, int value) {
        this.engine = engine;
        this.value = value;
    }
    
    @Override
    public void run() {
        engine.setDebugFlags(value);
    }
}
