package com.pelbelia.finger.view;

/**
 * Posted by FingerWrapper.onResume: queues the switch to the stored effect on the GL thread, which
 * owns the native scene. Does nothing while the wrapper has no GLSurfaceView.
 */
class DelayedFingerSwitch implements Runnable {
    private final String fingerName;
    final FingerWrapper wrapper;

    DelayedFingerSwitch(final FingerWrapper wrapper, final String fingerName) {
        this.fingerName = fingerName;
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        if (wrapper.getGLSurfaceView() != null) {
            wrapper.getGLSurfaceView().queueEvent(new DelayedFingerLoad(this, fingerName));
        }
    }
}
