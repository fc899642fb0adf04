package com.melvinia.core.wallpaper;

/**
 * Hands needDepth to the engine's setEGLConfigChooser(boolean), which picks a config with or
 * without a depth buffer.
 */
class ConfigChooserDepthTask implements Runnable {
    final GLWallpaperService.GLEngine engine;
    private final boolean needDepth;
    
    ConfigChooserDepthTask(GLWallpaperService.GLEngine engine, boolean needDepth) {
        this.engine = engine;
        this.needDepth = needDepth;
    }
    
    @Override
    public void run() {
        engine.setEGLConfigChooser(needDepth);
    }
}
