/*
 * Holds a Runnable and passes it to the engine's queueEvent2 when run, deferring the queuing to
 * the executing thread.
 */
package com.melvinia.core.wallpaper;

class QueueEventTask implements Runnable {
    final GLWallpaperService.GLEngine engine;
    private final Runnable task;
    
    QueueEventTask(GLWallpaperService.GLEngine engine, Runnable task) {
        this.engine = engine;
        this.task = task;
    }
    
    @Override
    public void run() {
        engine.queueEvent2(task);
    }
}
