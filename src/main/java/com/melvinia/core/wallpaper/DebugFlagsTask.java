/*
 * Stores a debug flag value and applies it through the engine's setDebugFlags when run, deferring
 * the call to the executing thread.
 */
package com.melvinia.core.wallpaper;

class DebugFlagsTask implements Runnable {
    final GLWallpaperService.GLEngine engine;
    private final int debugFlags;
    
    DebugFlagsTask(GLWallpaperService.GLEngine engine, int debugFlags) {
        this.engine = engine;
        this.debugFlags = debugFlags;
    }
    
    @Override
    public void run() {
        engine.setDebugFlags(debugFlags);
    }
}
