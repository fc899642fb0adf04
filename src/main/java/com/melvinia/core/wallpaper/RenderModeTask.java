/*
 * Stores a render mode value and applies it through the engine's setRenderMode when run, on
 * whichever thread executes this task.
 */
package com.melvinia.core.wallpaper;

class RenderModeTask implements Runnable {
    final GLWallpaperService.GLEngine engine;
    private final int renderMode;
    
    RenderModeTask(GLWallpaperService.GLEngine engine, int renderMode) {
        this.engine = engine;
        this.renderMode = renderMode;
    }
    
    @Override
    public void run() {
        engine.setRenderMode(renderMode);
    }
}
