/*
 * Carries one pointer's position from an ACTION_MOVE, which ParticleView queues once per pointer,
 * to the wrapper's onTouchEvent.
 */
package com.pelbelia.finger.view;

/**
 * To be executed on a graphics thread.
 */
class TouchMoveEvent implements Runnable {
    private final int action;
    private final int pointerId;
    private final float x;
    private final float y;

    final ParticleView view;

    TouchMoveEvent(final ParticleView view, final int action, final int pointerId, final float x, final float y) {
        this.view = view;
        this.action = action;
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        // The wrapper is checked when this runs on the GL thread, not when it was queued.
        if (view.wrapper != null) {
            view.wrapper.onTouchEvent(action, pointerId, x, y);
        }
    }
}
