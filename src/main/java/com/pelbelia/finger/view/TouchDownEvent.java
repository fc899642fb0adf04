/*
 * Carries one down or pointer-down touch from ParticleView.onTouchEvent to the wrapper's
 * onTouchEvent, with the pointer id and position.
 */
package com.pelbelia.finger.view;

/**
 * To be executed on a graphics thread.
 */
class TouchDownEvent implements Runnable {
    private final int action;
    private final int pointerId;
    private final float x;
    private final float y;

    final ParticleView view;

    TouchDownEvent(final ParticleView view, final int action, final int pointerId, final float x, final float y) {
        this.view = view;
        this.action = action;
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        // The wrapper is read when the task runs, so one cleared after queueing is skipped.
        if (view.wrapper != null) {
            view.wrapper.onTouchEvent(action, pointerId, x, y);
        }
    }
}
