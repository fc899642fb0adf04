/*
 * Checks that GLWallpaperService.GLEngine keeps settings made before its surface exists, answers
 * its getters from that cache, and hands each setting to the E3dGLSurfaceView that
 * onSurfaceCreated builds, in the order they were made. After the surface exists, the same setters
 * go straight to the view. chooserSize reads the sizes held by the view's EGL config chooser by
 * reflection, since GLSurfaceView keeps the chooser in a private field.
 */
package com.melvinia.core.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;

import com.pelbelia.finger.FingerWallpaperService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GLEngine's settings: answered from its cache and queued until the view exists, then applied to it.
 */
@RunWith(RobolectricTestRunner.class)
public class GLEngineTest {

    private GLWallpaperService.GLEngine engine;
    /**
     * Draws nothing: the tests look only at how settings reach the view.
     */
    private final GLSurfaceView.Renderer renderer = new GLSurfaceView.Renderer() {
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        }

        public void onSurfaceChanged(GL10 gl, int width, int height) {
        }

        public void onDrawFrame(GL10 gl) {
        }
    };

    @Before
    public void setUp() {
        GLWallpaperService service = Robolectric.setupService(FingerWallpaperService.class);
        // service.new is required because GLEngine is an inner class of the service.
        engine = service.new GLEngine();
    }

    /** A size that the view's EGL config chooser asks for, such as "mDepthSize". */
    private int chooserSize(String name) throws Exception {
        Field chooserField = GLSurfaceView.class.getDeclaredField("mEGLConfigChooser");
        chooserField.setAccessible(true);
        Object chooser = chooserField.get(engine.getSurfaceView());
        Class<?> componentSizeChooser = chooser.getClass();
        // The chooser may be a subclass of ComponentSizeChooser, so the loop climbs until it finds
        // that class; if none matches, getSuperclass eventually returns null and the loop throws
        // NullPointerException.
        while (!componentSizeChooser.getSimpleName().equals("ComponentSizeChooser")) {
            componentSizeChooser = componentSizeChooser.getSuperclass();
        }
        Field size = componentSizeChooser.getDeclaredField(name);
        size.setAccessible(true);
        return size.getInt(chooser);
    }

    @Test
    public void settingsBeforeTheSurfaceAreReplayedInOrderThenGoStraightToTheView() throws Exception {
        CountDownLatch queued = new CountDownLatch(1);
        engine.setDebugFlags(GLSurfaceView.DEBUG_CHECK_GL_ERROR);
        // Asking for a depth buffer this way shows up later as a chooser depth size of 16.
        engine.setEGLConfigChooser(true);
        engine.setEGLContextClientVersion(2);
        engine.setRenderer(renderer);
        engine.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // Queued before any GL thread exists; the latch proves it still runs once the surface is
        // created.
        engine.queueEvent2(queued::countDown);
        engine.onVisibilityChanged(false);
        // With no view yet, the getters can only be answered from the engine's cache.
        assertEquals(GLSurfaceView.DEBUG_CHECK_GL_ERROR, engine.getDebugFlags());
        assertEquals(GLSurfaceView.RENDERMODE_WHEN_DIRTY, engine.getRenderMode());

        engine.onSurfaceCreated(engine.getSurfaceHolder());

        E3dGLSurfaceView view = engine.getSurfaceView();
        assertEquals(GLSurfaceView.DEBUG_CHECK_GL_ERROR, view.getDebugFlags());
        assertEquals(GLSurfaceView.RENDERMODE_WHEN_DIRTY, view.getRenderMode());
        assertEquals(16, chooserSize("mDepthSize"));
        assertTrue(queued.await(5, TimeUnit.SECONDS));

        // Now the view exists, so each setter must change it at once.
        engine.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        engine.setDebugFlags(0);
        assertEquals(GLSurfaceView.RENDERMODE_CONTINUOUSLY, view.getRenderMode());
        assertEquals(0, view.getDebugFlags());
    }

    @Test
    public void configChooserBySizesIsReplayed() throws Exception {
        // The six sizes are red, green, blue, alpha, depth and stencil, in GLSurfaceView's order.
        engine.setEGLConfigChooser(5, 6, 5, 0, 24, 8);
        engine.setRenderer(renderer);
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        assertEquals(5, chooserSize("mRedSize"));
        assertEquals(6, chooserSize("mGreenSize"));
        assertEquals(24, chooserSize("mDepthSize"));
        assertEquals(8, chooserSize("mStencilSize"));
    }
}
