/*
 * Records red, green, blue, alpha, depth and stencil sizes when built and replays them into the
 * engine's setEGLConfigChooser when run, so the call is deferred to whichever thread runs this
 * Runnable.
 */
package com.melvinia.core.wallpaper;

class ConfigChooserSizesTask implements Runnable {
    final GLWallpaperService.GLEngine engine;
    private final int redSize;
    private final int greenSize;
    private final int blueSize;
    private final int alphaSize;
    private final int depthSize;
    private final int stencilSize;
    
    ConfigChooserSizesTask(GLWallpaperService.GLEngine engine, int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
        this.engine = engine;
        this.redSize = redSize;
        this.greenSize = greenSize;
        this.blueSize = blueSize;
        this.alphaSize = alphaSize;
        this.depthSize = depthSize;
        this.stencilSize = stencilSize;
    }
    
    @Override
    public void run() {
        // Arguments keep the constructor's order, and no value is checked or altered here.
        engine.setEGLConfigChooser(redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize);
    }
}
