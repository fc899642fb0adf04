package com.melvinia.core;

import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.microedition.khronos.opengles.GL;

/**
 * Plays the GPU for GLSurfaceView's GL thread, and reads what the engine stand-in was told.
 */
public final class GlTestSupport {

    private GlTestSupport() {
    }

    /** EGL as a device would answer it, so that the real GL thread calls the renderer. */
    @Implements(className = "android.opengl.GLSurfaceView$EglHelper", isInAndroidSdk = false)
    public static class ShadowEglHelper {
        @Implementation
        protected void start() {
        }

        @Implementation
        protected boolean createSurface() {
            return true;
        }

        @Implementation
        protected GL createGL() {
            return null;
        }

        @Implementation
        protected int swap() throws InterruptedException {
            Thread.sleep(16);
            return 0x3000; // EGL_SUCCESS
        }

        @Implementation
        protected void destroySurface() {
        }

        @Implementation
        protected void finish() {
        }
    }

    /** The calls that the engine stand-in logged, in order. */
    public static List<String> engineCalls() {
        return ShadowLog.getLogsForTag(JellyFishNative.TAG).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** Two fingers down, pointer 0 at (10, 20) and pointer 1 at (30, 40). */
    public static MotionEvent twoFingers(int action) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            properties[i].id = i;
            coords[i].x = 10 + 20 * i;
            coords[i].y = 20 + 20 * i;
        }
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Waits until the view's GL thread has run all that was queued before. */
    public static void awaitGl(GLSurfaceView view) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        view.queueEvent(latch::countDown);
        assertTrue("GL thread idle", latch.await(5, TimeUnit.SECONDS));
    }

    /** Waits until the engine stand-in has logged the call. */
    public static void awaitCall(String call) throws InterruptedException {
        for (int i = 0; i < 500 && !engineCalls().contains(call); i++) {
            Thread.sleep(10);
        }
        assertTrue("engine got " + call + " in " + engineCalls(), engineCalls().contains(call));
    }
}
