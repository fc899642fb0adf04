/*
 * Exercises the finger ParticleView directly, as a layout would create it, with ShadowEglHelper
 * installed through @Config. showSurface plays the window's surfaceCreated and surfaceChanged
 * calls, then waits for the GL thread to create the scene and log its surface change. The tests
 * cover loading the default effect, switching to the effect stored in FingerPrefs, how touches are
 * claimed under the static consumeTouch, and how FingerPrefs treats a null context or name.
 * tearDown resets the static flag and destroys the surface, since both outlive a single test.
 */
package com.pelbelia.finger.view;

import static com.melvinia.core.GlTestSupport.awaitCall;
import static com.melvinia.core.GlTestSupport.awaitGl;
import static com.melvinia.core.GlTestSupport.engineCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.MotionEvent;

import com.melvinia.core.GlTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The finger ParticleView as an app puts it in its layout: it loads and switches finger effects.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GlTestSupport.ShadowEglHelper.class)
public class ParticleViewTest {

    private Application app;
    private ParticleView view;
    private String assets;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        assets = app.getPackageResourcePath() + "/assets/";
        view = new ParticleView(app);
    }

    @After
    public void tearDown() {
        // consumeTouch is static, so a false left here would change later tests.
        ParticleView.consumeTouch = true;
        // Stops the GL thread drawing, so that it tells the engine nothing during later tests.
        view.surfaceDestroyed(view.getHolder());
    }

    /** The window gives the view its surface, and the GL thread creates the scene. */
    private int showSurface() throws InterruptedException {
        view.surfaceCreated(view.getHolder());
        view.surfaceChanged(view.getHolder(), PixelFormat.TRANSLUCENT, 200, 300);
        // Polls up to 500 times at 10 ms, about five seconds, for the GL thread to create the
        // scene.
        for (int i = 0; i < 500 && view.getWrapper().mNativeClassId == 0; i++) {
            Thread.sleep(10);
        }
        int id = view.getWrapper().mNativeClassId;
        awaitCall("onSurfaceChanged(200, 300, " + id + ")");
        return id;
    }

    @Test
    public void firstSurfaceLoadsTheDefaultEffectAndResumeSwitchesToTheStoredOne() throws Exception {
        // The constructor already builds a FingerWrapper linked to this view.
        assertTrue(view.getWrapper() instanceof FingerWrapper);
        assertEquals(view, view.getWrapper().getGLSurfaceView());

        int id = showSurface();
        // The first surface loads blankScene as asset 1, then the default fPinkRosePetal as asset
        // 2, and stores that name as current.
        assertTrue(engineCalls().contains("loadAsset(" + assets + "blankScene, " + id + ") -> 1"));
        assertTrue(engineCalls().contains("loadAsset(" + assets + "fPinkRosePetal, " + id + ") -> 2"));
        assertEquals("fPinkRosePetal", FingerPrefs.getCurrentFingerName(app));

        FingerPrefs.setCurrentFingerName(app, "fStarTrail");
        view.onResume();
        // The switch on resume is delayed on the main looper: at 499 ms asset 2 is still loaded,
        // and at 500 ms it is unloaded and fStarTrail is loaded right after as asset 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        awaitGl(view);
        assertFalse(engineCalls().contains("unloadAsset(2, " + id + ")"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        awaitGl(view);
        int unloaded = engineCalls().indexOf("unloadAsset(2, " + id + ")");
        assertEquals(unloaded + 1, engineCalls().indexOf("loadAsset(" + assets + "fStarTrail, " + id + ") -> 3"));
        assertEquals("fStarTrail", ((FingerWrapper) view.getWrapper()).currentFingerName);

        // resumeFinger reloads the current effect without that delay: asset 3 is unloaded and
        // fStarTrail comes back as asset 4.
        view.resumeFinger();
        awaitGl(view);
        unloaded = engineCalls().indexOf("unloadAsset(3, " + id + ")");
        assertEquals(unloaded + 1, engineCalls().indexOf("loadAsset(" + assets + "fStarTrail, " + id + ") -> 4"));
        assertEquals("fStarTrail", FingerPrefs.getCurrentFingerName(app));
    }

    @Test
    public void downTouchesAreNotClaimedAndOthersAsConsumeTouchSays() throws Exception {
        int id = showSurface();
        // A down touch is never claimed; a move is claimed while consumeTouch is true, and an up
        // is not once it is false.
        assertFalse(view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 6f, 0)));
        assertTrue(view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 7f, 8f, 0)));
        ParticleView.consumeTouch = false;
        assertFalse(view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 7f, 8f, 0)));
        awaitGl(view);
        // Claimed or not, all three touches reach the engine.
        assertTrue(engineCalls().contains("onTouchEvent(0, 0, 5.0, 6.0, " + id + ")"));
        assertTrue(engineCalls().contains("onTouchEvent(0, 2, 7.0, 8.0, " + id + ")"));
        assertTrue(engineCalls().contains("onTouchEvent(0, 1, 7.0, 8.0, " + id + ")"));
    }

    @Test
    public void prefsStoreTheEffectAndItsEnabledFlag() {
        // With a null context, the getter returns "", the setters store nothing, and
        // isFingerEnabled returns false even with true as its default.
        assertEquals("", FingerPrefs.getCurrentFingerName(null));
        FingerPrefs.setCurrentFingerName(null, "fColorfulStar");
        FingerPrefs.setFingerEnabled(null, true);
        assertFalse(FingerPrefs.isFingerEnabled(null, true));

        // With nothing stored yet, the given default true comes back.
        assertTrue(FingerPrefs.isFingerEnabled(app, true));
        FingerPrefs.setFingerEnabled(app, false);
        assertFalse(FingerPrefs.isFingerEnabled(app, true));
        // Storing a null name reads back as "".
        FingerPrefs.setCurrentFingerName(app, null);
        assertEquals("", FingerPrefs.getCurrentFingerName(app));
    }
}
