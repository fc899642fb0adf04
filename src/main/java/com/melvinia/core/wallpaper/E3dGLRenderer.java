/*
 * Adapts a JellyFishNativeWrapper to the GLSurfaceView.Renderer contract. Each surface callback is
 * passed to the wrapper when one is set, and each frame is drawn while holding a single-permit
 * semaphore.
 */
package com.melvinia.core.wallpaper;

import android.opengl.GLSurfaceView;

import com.melvinia.core.JellyFishNativeWrapper;

import java.util.concurrent.Semaphore;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class E3dGLRenderer implements GLSurfaceView.Renderer {

    public E3dGLRenderer(JellyFishNativeWrapper wrapper, Callbacks callbacks) {
        this.wrapper = wrapper;
        this.callbacks = callbacks;
    }

    public interface Callbacks {
        public void requestRender();
    }

    public JellyFishNativeWrapper wrapper = null;

    /**
     * One permit with fair ordering, so only one thread holds it at a time and waiting threads are
     * served first come, first served.
     */
    private Semaphore frameLock = new Semaphore(1, true);

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (wrapper != null) {
            wrapper.onSurfaceCreated(gl, config);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (wrapper != null) {
            wrapper.onSurfaceChanged(gl, width, height);
        }
    }

    private final Callbacks callbacks;

    @Override
    public void onDrawFrame(GL10 gl) {
        // Keep retrying until the frame lock is acquired, even if interrupted
        boolean failed = true;
        while (failed) {
            failed = false;
            try {
                frameLock.acquire();
            } catch (InterruptedException ex) {
                failed = true;
            }
        }

        // Released in finally so an exception from the wrapper cannot leave the permit held and
        // block every later frame.
        try {
            if (wrapper != null) {
                wrapper.onDrawFrame(gl);
            }
        } finally {
            frameLock.release();
        }
    }

}
