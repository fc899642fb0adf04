/*
 * Checks the wrapper bound to a GL view: lifecycle calls and touches queued to the GL thread,
 * screen broadcasts turned into a screen status, and teardown. Setup builds one scene whose id
 * appears in every expected engine log line, and awaitGl flushes the GL queue before each check.
 */
package com.melvinia.core;

import static com.melvinia.core.GlTestSupport.awaitGl;
import static com.melvinia.core.GlTestSupport.engineCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.melvinia.core.wallpaper.E3dGLSurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The wrapper as a GL view uses it: what it queues on the GL thread, screen events and teardown.
 */
@RunWith(RobolectricTestRunner.class)
public class JellyFishNativeWrapperTest {

    private Application app;
    private JellyFishNativeWrapper wrapper;
    private E3dGLSurfaceView view;
    private int id;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        wrapper = new JellyFishNativeWrapper(app, new Handler());
        view = new E3dGLSurfaceView(app);
        view.setRendererWrapper2(wrapper);
        wrapper.createScene();
        id = wrapper.mNativeClassId;
    }

    @Test
    public void resumeAndPauseRunOnTheGlThread() throws Exception {
        // Both are queued in order, so onPause must be the very next engine call after onResume.
        wrapper.onResume();
        wrapper.onPause();
        awaitGl(view);
        int resumed = engineCalls().indexOf("onResume(" + id + ")");
        assertTrue(resumed >= 0);
        assertEquals(resumed + 1, engineCalls().indexOf("onPause(" + id + ")"));
    }

    @Test
    public void secondFingerDownReachesTheEngineAsPointerOne() throws Exception {
        // Pointer index 1 is packed into the action's index bits. The engine should get a call
        // carrying 1 and the masked action 5 (ACTION_POINTER_DOWN) with pointer 1's coordinates,
        // 30 and 40.
        view.onTouchEvent(GlTestSupport.twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)));
        awaitGl(view);
        assertTrue(engineCalls().contains("onTouchEvent(1, 5, 30.0, 40.0, " + id + ")"));
    }

    @Test
    public void screenBroadcastsReachTheEngineAsScreenStatus() throws Exception {
        // Registers the screen receivers; without it the broadcasts below reach nothing.
        wrapper.onSurfaceCreated(null, null);
        for (String action : Arrays.asList(Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT)) {
            app.sendBroadcast(new Intent(action));
        }
        // The receivers run on the main looper, and then their statuses are flushed from the GL
        // queue. Off, on and unlock must arrive one right after another.
        shadowOf(Looper.getMainLooper()).idle();
        awaitGl(view);
        int off = engineCalls().indexOf("setParameter(625, off, " + id + ")");
        assertTrue(off >= 0);
        assertEquals(Arrays.asList("setParameter(625, on, " + id + ")", "setParameter(625, screen_unlock, " + id + ")"),
                engineCalls().subList(off + 1, off + 3));
    }

    @Test
    public void surfaceDestroyedDestroysTheEngineAndStopsListening() throws Exception {
        wrapper.onSurfaceCreated(null, null);
        // The queued teardown needs awaitGl before the engine is destroyed and the id is reset to
        // 0.
        wrapper.onSurfaceDestroyed();
        awaitGl(view);
        assertTrue(engineCalls().contains("destroyEngine(" + id + ")"));
        assertEquals(0, wrapper.mNativeClassId);

        wrapper.createScene();
        int second = wrapper.mNativeClassId;
        wrapper.onSurfaceCreated(null, null);
        // The direct variant destroys the engine at once, with no GL flush, and unregisters every
        // receiver.
        wrapper.onSurfaceDestoryedDirect();
        assertTrue(engineCalls().contains("destroyEngine(" + second + ")"));
        assertEquals(0, wrapper.mNativeClassId);
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());

        // With no engine, paths and touches are dropped before they reach it.
        int calls = engineCalls().size();
        wrapper.addSharedPath("key", "value");
        wrapper.onTouchEvent(MotionEvent.ACTION_DOWN, 0, 1f, 2f);
        // The screen-off receiver is gone, so this must not produce a status either.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        awaitGl(view);
        assertEquals(calls, engineCalls().size());
    }
}
