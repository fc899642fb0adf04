/*
 * Carries an up, pointer-up, cancel or outside touch from ParticleView to the wrapper's
 * onTouchEvent, keeping the original action.
 */
package com.pelbelia.finger.view;

/**
 * To be executed on a graphics thread.
 */
class TouchUpEvent implements Runnable {
    private final int action;
    private final int pointerId;
    private final float x;
    private final float y;

    final ParticleView view;

    TouchUpEvent(final ParticleView view, final int action, final int pointerId, final float x, final float y) {
        this.view = view;
        this.action = action;
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        // The wrapper is checked at run time, so one cleared after queueing is skipped.
        if (view.wrapper != null) {
            view.wrapper.onTouchEvent(action, pointerId, x, y);
        }
    }
}
