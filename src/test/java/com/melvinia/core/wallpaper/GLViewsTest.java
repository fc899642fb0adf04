/*
 * Runs the same checks on both GL views that draw a JellyFishNativeWrapper's engine,
 * E3dGLSurfaceView and this package's ParticleView: linking, touch forwarding, surface teardown
 * and a touch with no wrapper. link attaches the wrapper through the method each view offers and
 * waits with awaitGl for what that queued on the GL thread, so the engine-call log is complete
 * before it is read. The last test drives the config chooser of each ParticleView class with
 * OfferingEgl, a hand-written EGL10 that offers fixed configs with fixed sizes.
 */
package com.melvinia.core.wallpaper;

import static com.melvinia.core.GlTestSupport.awaitGl;
import static com.melvinia.core.GlTestSupport.engineCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.MotionEvent;

import com.melvinia.core.GlTestSupport;
import com.melvinia.core.JellyFishNativeWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * The GL views that draw a wrapper's engine: E3dGLSurfaceView and the wallpaper's ParticleView.
 */
@RunWith(RobolectricTestRunner.class)
public class GLViewsTest {

    private Application app;
    private JellyFishNativeWrapper wrapper;
    /**
     * Engine id of the scene created in setUp; the logged calls end with it.
     */
    private int id;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        wrapper = new JellyFishNativeWrapper(app, new Handler());
        // The scene is created before any view is linked, so every call a view makes carries this
        // id.
        wrapper.createScene();
        id = wrapper.mNativeClassId;
    }

    /** Links the wrapper to the view as an app does, and waits for what that queued. */
    private GLSurfaceView link(GLSurfaceView view) throws InterruptedException {
        if (view instanceof E3dGLSurfaceView) {
            ((E3dGLSurfaceView) view).setRendererWrapper2(wrapper);
        } else {
            ((ParticleView) view).setWrapper(wrapper);
        }
        // Linking queues work on the GL thread; waiting here keeps those calls from landing in a
        // later count.
        awaitGl(view);
        return view;
    }

    private List<GLSurfaceView> views() {
        // Fresh views on each call, so no test sees a view another test already linked.
        return Arrays.asList(new E3dGLSurfaceView(app), new ParticleView(app));
    }

    @Test
    public void viewsLinkTheWrapperAndStartPaused() throws Exception {
        for (GLSurfaceView view : views()) {
            int before = engineCalls().size();
            // Linking must make the wrapper return this very view and log exactly one call,
            // onPause, so a linked view starts paused.
            assertSame(link(view), wrapper.getGLSurfaceView());
            assertEquals(Arrays.asList("onPause(" + id + ")"), engineCalls().subList(before, engineCalls().size()));
        }
    }

    @Test
    public void touchesReachTheEngineWithPointerIdAndAction() throws Exception {
        for (GLSurfaceView view : views()) {
            link(view);
            int before = engineCalls().size();
            // Each touch must be claimed; the views hand it to the GL thread, hence the wait
            // before reading the log.
            assertTrue(view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0)));
            assertTrue(view.onTouchEvent(GlTestSupport.twoFingers(MotionEvent.ACTION_MOVE)));
            assertTrue(view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 20f, 0)));
            awaitGl(view);
            List<String> calls = engineCalls();
            // Each call reads pointer id, action, x, y, engine: down is action 0 and up is 1, and
            // the two-finger move (action 2) becomes one call per pointer, pointer 0 at (10, 20)
            // and pointer 1 at (30, 40).
            assertEquals(Arrays.asList("onTouchEvent(0, 0, 10.0, 20.0, " + id + ")", "onTouchEvent(0, 2, 10.0, 20.0, " + id + ")",
                    "onTouchEvent(1, 2, 30.0, 40.0, " + id + ")", "onTouchEvent(0, 1, 10.0, 20.0, " + id + ")"),
                    calls.subList(before, calls.size()));
        }
    }

    @Test
    public void surfaceDestroyedHasTheEngineDestroyed() throws Exception {
        for (GLSurfaceView view : views()) {
            // A new scene per view, so each view's destroyEngine is matched to the engine it was
            // linked with.
            wrapper.createScene();
            int engine = wrapper.mNativeClassId;
            link(view);
            if (view instanceof E3dGLSurfaceView) {
                ((E3dGLSurfaceView) view).notifySurfaceDestroyed();
            } else {
                ((ParticleView) view).notifySurfaceDestroyed();
            }
            awaitGl(view);
            assertTrue(engineCalls().contains("destroyEngine(" + engine + ")"));
        }
    }

    @Test
    public void withNoWrapperATouchIsLoggedAndStillConsumed() {
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 2f, 0);
        // With no wrapper linked the touch is still claimed, and each view writes a log line under
        // its own tag.
        assertTrue(new E3dGLSurfaceView(app).onTouchEvent(down));
        assertTrue(new ParticleView(app).onTouchEvent(down));
        assertFalse(ShadowLog.getLogsForTag("E3dGLSurfaceView").isEmpty());
        assertFalse(ShadowLog.getLogsForTag("ParticleView").isEmpty());
    }

    /**
     * An EGL that offers configs with the given red, green, blue, alpha, depth and stencil sizes. Written out, since a
     * proxy would load EGL10's native implementation.
     */
    private static class OfferingEgl implements EGL10 {
        /**
         * Returned in this order, so the order decides which config a chooser meets first.
         */
        private final EGLConfig[] configs;
        /**
         * Per config: red, green, blue, alpha, depth and stencil sizes, in the order looked up by
         * eglGetConfigAttrib.
         */
        private final Map<EGLConfig, int[]> sizes;

        OfferingEgl(EGLConfig[] configs, Map<EGLConfig, int[]> sizes) {
            this.configs = configs;
            this.sizes = sizes;
        }

        /**
         * The spec is ignored, so every config is offered whatever is asked; a null out answers
         * only the count, and an out shorter than the configs makes arraycopy throw.
         */
        public boolean eglChooseConfig(EGLDisplay display, int[] spec, EGLConfig[] out, int size, int[] count) {
            if (out != null)
                System.arraycopy(configs, 0, out, 0, configs.length);
            count[0] = configs.length;
            return true;
        }

        public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
            List<Integer> kinds = Arrays.asList(EGL10.EGL_RED_SIZE, EGL10.EGL_GREEN_SIZE, EGL10.EGL_BLUE_SIZE, EGL10.EGL_ALPHA_SIZE,
                    EGL10.EGL_DEPTH_SIZE, EGL10.EGL_STENCIL_SIZE);
            // An attribute outside the six gives index -1 and a config missing from the map gives
            // null, and both throw.
            value[0] = sizes.get(config)[kinds.indexOf(attribute)];
            return true;
        }

        /**
         * All other EGL calls throw, so a chooser that used them would fail the test.
         */
        public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { throw new UnsupportedOperationException(); }
        public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext s, int[] a) { throw new UnsupportedOperationException(); }
        public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { throw new UnsupportedOperationException(); }
        public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { throw new UnsupportedOperationException(); }
        public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { throw new UnsupportedOperationException(); }
        public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { throw new UnsupportedOperationException(); }
        public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { throw new UnsupportedOperationException(); }
        public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int n, int[] m) { throw new UnsupportedOperationException(); }
        public EGLContext eglGetCurrentContext() { throw new UnsupportedOperationException(); }
        public EGLDisplay eglGetCurrentDisplay() { throw new UnsupportedOperationException(); }
        public EGLSurface eglGetCurrentSurface(int r) { throw new UnsupportedOperationException(); }
        public EGLDisplay eglGetDisplay(Object n) { throw new UnsupportedOperationException(); }
        public int eglGetError() { throw new UnsupportedOperationException(); }
        public boolean eglInitialize(EGLDisplay d, int[] v) { throw new UnsupportedOperationException(); }
        public boolean eglMakeCurrent(EGLDisplay d, EGLSurface w, EGLSurface r, EGLContext c) { throw new UnsupportedOperationException(); }
        public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { throw new UnsupportedOperationException(); }
        public String eglQueryString(EGLDisplay d, int n) { throw new UnsupportedOperationException(); }
        public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { throw new UnsupportedOperationException(); }
        public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { throw new UnsupportedOperationException(); }
        public boolean eglTerminate(EGLDisplay d) { throw new UnsupportedOperationException(); }
        public boolean eglReleaseThread() { throw new UnsupportedOperationException(); }
        public boolean eglWaitGL() { throw new UnsupportedOperationException(); }
        public boolean eglWaitNative(int e, Object b) { throw new UnsupportedOperationException(); }
    }

    @Test
    public void configChoosersTakeExactly8888WithDepthElseTheFirstWithDepthAndThrowWhenNoneIsOffered() throws Exception {
        // GLSurfaceView has no getter for its chooser, so the private field is read directly.
        Field chooserField = GLSurfaceView.class.getDeclaredField("mEGLConfigChooser");
        chooserField.setAccessible(true);
        // Empty anonymous configs compare by identity, which makes each one a distinct map key.
        EGLConfig rgb565 = new EGLConfig() { };
        EGLConfig rgb888 = new EGLConfig() { };
        EGLConfig rgba8888 = new EGLConfig() { };
        EGLConfig flat8888 = new EGLConfig() { };
        Map<EGLConfig, int[]> sizes = Map.of(rgb565, new int[] {5, 6, 5, 0, 16, 0}, rgb888, new int[] {8, 8, 8, 0, 16, 0},
                rgba8888, new int[] {8, 8, 8, 8, 16, 0}, flat8888, new int[] {8, 8, 8, 8, 0, 0});
        // Both ParticleView classes are held to the same choice rules.
        for (GLSurfaceView view : Arrays.asList(new ParticleView(app), new com.pelbelia.finger.view.ParticleView(app))) {
            GLSurfaceView.EGLConfigChooser chooser = (GLSurfaceView.EGLConfigChooser) chooserField.get(view);
            EGLConfig[] offered = {flat8888, rgb565, rgb888, rgba8888};
            // flat8888 comes first but has no depth buffer, so the exact 8/8/8/8 config with
            // depth, rgba8888, is taken.
            assertSame(rgba8888, chooser.chooseConfig(new OfferingEgl(offered, sizes), null));
            EGLConfig[] noAlpha = {flat8888, rgb565, rgb888};
            // With no 8888 config that has depth, the first config with any depth wins: flat8888
            // has depth 0, so rgb565 is chosen ahead of rgb888.
            assertSame(rgb565, chooser.chooseConfig(new OfferingEgl(noAlpha, sizes), null));
            try {
                // No configs at all must throw IllegalArgumentException; reaching fail() means the
                // chooser returned instead.
                chooser.chooseConfig(new OfferingEgl(new EGLConfig[0], sizes), null);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
