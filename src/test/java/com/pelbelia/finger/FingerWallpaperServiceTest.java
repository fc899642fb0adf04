/*
 * Runs the wallpaper from the system's side: binds FingerWallpaperService, attaches an engine
 * through IWallpaperService with a proxy connection, shows it, then follows the engine-call log
 * through the scene load, the first frame, a touch, hiding, a new surface and destroy. The GL
 * thread runs apart from the test thread, so the test polls mNativeClassId and waits with
 * awaitCall rather than reading the log at once. ShadowEglHelper is installed for the whole class
 * through @Config.
 */
package com.pelbelia.finger;

import static com.melvinia.core.GlTestSupport.awaitCall;
import static com.melvinia.core.GlTestSupport.engineCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Looper;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.hardware.display.DisplayManagerGlobal;
import android.view.Display;
import android.view.DisplayInfo;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.melvinia.core.GlTestSupport;
import com.melvinia.core.JellyFishNativeWrapper;
import com.melvinia.core.wallpaper.E3dLiveWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDisplayManagerGlobal;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The wallpaper's start: Android creates the service and attaches an engine, as the system does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GlTestSupport.ShadowEglHelper.class)
public class FingerWallpaperServiceTest {

    @Test
    public void wallpaperDrawsTheFingerSceneFromAttachToDestroy() throws Exception {
        // The screen is on, so that the engine is reported visible.
        DisplayInfo display = DisplayManagerGlobal.getInstance().getDisplayInfo(Display.DEFAULT_DISPLAY);
        display.committedState = Display.STATE_ON;
        // changeDisplay is private in the shadow, so it is reached by reflection; the edited
        // DisplayInfo only takes effect once it is passed back through it.
        Method changeDisplay = ShadowDisplayManagerGlobal.class.getDeclaredMethod("changeDisplay", int.class, DisplayInfo.class);
        changeDisplay.setAccessible(true);
        changeDisplay.invoke(Shadow.extract(DisplayManagerGlobal.getInstance()), Display.DEFAULT_DISPLAY, display);

        FingerWallpaperService service = Robolectric.setupService(FingerWallpaperService.class);
        AtomicReference<IWallpaperEngine> attached = new AtomicReference<>();
        // The connection keeps the engine handed to attachEngine, returns a new Binder for
        // asBinder and null for every other method.
        IWallpaperConnection connection = (IWallpaperConnection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IWallpaperConnection.class}, (proxy, method, args) -> {
                    if (method.getName().equals("attachEngine"))
                        attached.set((IWallpaperEngine) args[0]);
                    return method.getName().equals("asBinder") ? new Binder() : null;
                });
        // Attached as a system wallpaper that is not a preview, with a requested size of 480 by
        // 800.
        IWallpaperService.Stub.asInterface(service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE)))
                .attach(connection, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, false, 480, 800,
                        new Rect(), Display.DEFAULT_DISPLAY, WallpaperManager.FLAG_SYSTEM, null);
        // The engine is created by work posted to the main looper, so attached stays null until
        // the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        attached.get().setVisibility(true);
        shadowOf(Looper.getMainLooper()).idle();

        E3dLiveWallpaperService.LiveEngine engine = E3dLiveWallpaperService.engines.getFirst().get();
        assertTrue(E3dLiveWallpaperService.isAnyEngineVisible());
        // Polls up to 500 times at 10 ms, about five seconds, for the GL thread to create the
        // scene.
        for (int i = 0; i < 500 && engine.getWrapper().mNativeClassId == 0; i++) {
            Thread.sleep(10);
        }
        int id = engine.getWrapper().mNativeClassId;
        String apk = service.getPackageResourcePath();
        // blankScene loads first with result 1 and fPinkRosePetal second with result 2, so waiting
        // for the second means both are loaded.
        awaitCall("loadAsset(" + apk + "/assets/fPinkRosePetal, " + id + ") -> 2");
        List<String> calls = engineCalls();
        // The blankScene load must sit exactly 14 log entries after this engine's surfaceCreated.
        assertEquals(calls.indexOf("surfaceCreated() -> " + id) + 14, calls.indexOf("loadAsset(" + apk + "/assets/blankScene, " + id + ") -> 1"));
        awaitCall("onSurfaceChanged(320, 470, " + id + ")");
        awaitCall("drawFrame(" + id + ")");
        assertTrue(new File(service.getFilesDir(), "music").isDirectory());

        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0));
        awaitCall("onTouchEvent(0, 0, 10.0, 20.0, " + id + ")");

        // Hiding the wallpaper must pause the engine.
        attached.get().setVisibility(false);
        shadowOf(Looper.getMainLooper()).idle();
        awaitCall("onPause(" + id + ")");

        // A new surface: the old scene goes, and the new view reaches a new wrapper at once.
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        awaitCall("destroyEngine(" + id + ")");
        // No wait follows, so the view must be linked to a wrapper within onSurfaceCreated itself.
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        assertNotNull(engine.getSurfaceView());
        assertSame(engine.getSurfaceView(), engine.getWrapper().getGLSurfaceView());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBX_8888, 320, 470);
        // Read after the surface change, since the new surface brings its own wrapper and engine
        // id.
        JellyFishNativeWrapper second = engine.getWrapper();
        for (int i = 0; i < 500 && second.mNativeClassId == 0; i++) {
            Thread.sleep(10);
        }
        int secondId = second.mNativeClassId;

        // Destroying the attached engine must destroy the second scene as well.
        attached.get().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        awaitCall("destroyEngine(" + secondId + ")");

        service.onDestroy();
        // With the service gone, no engine is reported visible.
        assertFalse(E3dLiveWallpaperService.isAnyEngineVisible());
    }
}
