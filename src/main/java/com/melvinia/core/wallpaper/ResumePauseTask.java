/*
 * Replays a resume or a pause on the engine's surfaceView when run: true calls onResume and false
 * calls onPause.
 */
package com.melvinia.core.wallpaper;

class ResumePauseTask implements Runnable {
    final GLWallpaperService.GLEngine engine;
    private final boolean resumed;
    
    ResumePauseTask(GLWallpaperService.GLEngine engine, boolean resumed) {
        this.engine = engine;
        this.resumed = resumed;
    }
    
    @Override
    public void run() {
        // surfaceView is read when the task runs, not when it is built.
        if (resumed) {
            engine.surfaceView.onResume();
        } else {
            engine.surfaceView.onPause();
        }
    }
}
