/*
 * Carries one pointer's action, id and coordinates for a move event and passes them unchanged to
 * the view's wrapper when run.
 */
package com.melvinia.core.wallpaper;

class ViewTouchMoveTask implements Runnable {
    final E3dGLSurfaceView view;
    private final int action;
    private final int pointerId;
    private final float x;
    private final float y;
    
    ViewTouchMoveTask(E3dGLSurfaceView view, int action, int pointerId, float x, float y) {
        this.view = view;
        this.action = action;
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
    }
    
    @Override
    public void run() {
        // The wrapper is read when the task runs, so if it is null then, the event is dropped.
        if (view.wrapper != null) {
            view.wrapper.onTouchEvent(action, pointerId, x, y);
        }
    }
}
