/*
 * Checks how JellyFishNativeWrapper builds and switches scenes by reading the log of engine calls
 * that GlTestSupport.engineCalls collects. Each test stores a scene config in the "scene_config"
 * preferences, or leaves it empty, then calls createScene or onCreateScene and compares the calls
 * logged since this wrapper's surfaceCreated with an expected list. setUp makes a fresh wrapper
 * for every test, and sceneCalls cuts the shared log at that wrapper's surfaceCreated entry, so
 * calls left by earlier tests never count. The last two tests cover calls passed straight to the
 * engine and how a package name is taken from a scene path.
 */
package com.melvinia.core;

import static com.melvinia.core.GlTestSupport.engineCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.pelbelia.finger.FingerWallpaperService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Scenes: the one chosen in the scene config, and switching to another.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneTest {

    private Application app;
    /**
     * Rebuilt before each test; after createScene its mNativeClassId is the last argument of every
     * logged call the assertions look for.
     */
    private JellyFishNativeWrapper wrapper;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        wrapper = new JellyFishNativeWrapper(app, new Handler());
    }

    /**
     * commit() writes synchronously, so name, path and an empty extra are stored before the
     * wrapper is asked to create the scene.
     */
    private void storeScene(String path) {
        app.getSharedPreferences("scene_config", Context.MODE_PRIVATE).edit()
                .putString("name", "Rose").putString("path", path).putString("extra", "").commit();
    }

    /** What the engine was told since it was created. */
    private List<String> sceneCalls() {
        List<String> calls = engineCalls();
        // If this wrapper never logged surfaceCreated, indexOf gives -1 and subList throws
        // IndexOutOfBoundsException, so call this only after createScene; for a log of 40 entries
        // with this wrapper's surfaceCreated at index 37, the result holds 3 entries.
        return calls.subList(calls.indexOf("surfaceCreated() -> " + wrapper.mNativeClassId), calls.size());
    }

    @Test
    public void createSceneTellsTheDeviceAndLoadsTheConfiguredScene() {
        storeScene("/sdcard/scenes/rose.zip");
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadowed telephony ids come back to the engine as the values of parameters 255 and
        // 256 in the expected list.
        shadowOf(telephony).setDeviceId("860000000000001");
        shadowOf(telephony).setSubscriberId("460000000000002");

        wrapper.createScene();

        int id = wrapper.mNativeClassId;
        String files = app.getFilesDir().getAbsolutePath();
        // Expected order: the reset (unload, restart script engine), the device and locale
        // parameters, the user and music paths under the files directory, the package name "rose"
        // taken from the path, the empty extra, then the load, whose logged result 1 is this
        // wrapper's first asset, and a surface change of zero size.
        assertEquals(Arrays.asList(
                "surfaceCreated() -> " + id,
                "unloadAllAssets(" + id + ")",
                "restartScriptEngine(" + id + ")",
                "setParameter(150, " + Locale.getDefault() + ", " + id + ")",
                "setParameter(257, " + Build.BRAND + ", " + id + ")",
                "setParameter(258, " + Build.MODEL + ", " + id + ")",
                "setParameter(100, com.pelbelia.finger, " + id + ")",
                "setParameter(250, default, " + id + ")",
                "setParameter(259, 1, " + id + ")",
                "setParameter(260, 1.0, " + id + ")",
                "setParameter(255, 860000000000001, " + id + ")",
                "setParameter(256, 460000000000002, " + id + ")",
                "setUserDefaultPath(" + files + "/UserData, " + id + ")",
                "setParameter(550, " + files + "/music, " + id + ")",
                "setParameter(400, rose, " + id + ")",
                "setParameter(500, , " + id + ")",
                "loadAsset(/sdcard/scenes/rose.zip, " + id + ") -> 1",
                "onSurfaceChanged(0, 0, " + id + ")"), sceneCalls());
        // createScene also creates the UserData and music directories it passes to the engine.
        assertTrue(new File(files, "UserData").isDirectory());
        assertTrue(new File(files, "music").isDirectory());
    }

    @Test
    public void createSceneMutesWhenTheWallpaperSettingsSaySo() {
        storeScene("/sdcard/scenes/rose.zip");
        // The audio switch is read from the service's "settings" preferences, so a running service
        // holds it while the scene is created.
        FingerWallpaperService service = Robolectric.setupService(FingerWallpaperService.class);
        try {
            service.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("audio_enabled", false).commit();
            wrapper.createScene();
        } finally {
            // In finally so that the service is torn down even when createScene throws.
            service.onDestroy();
        }
        assertTrue(sceneCalls().contains("setParameter(450, , " + wrapper.mNativeClassId + ")"));
    }

    @Test
    public void createSceneWithNoConfigStopsAfterTheReset() {
        // With nothing in "scene_config", createScene stops after the three reset calls and loads
        // nothing.
        wrapper.createScene();
        int id = wrapper.mNativeClassId;
        assertEquals(Arrays.asList("surfaceCreated() -> " + id, "unloadAllAssets(" + id + ")", "restartScriptEngine(" + id + ")"),
                sceneCalls());
    }

    @Test
    public void onCreateSceneSwitchesToAnotherScene() {
        storeScene("/sdcard/scenes/rose.zip");
        wrapper.createScene();
        int id = wrapper.mNativeClassId;
        // Counting the calls up to here lets the check below look only at what the switch sent.
        int before = sceneCalls().size();

        wrapper.onCreateScene("Star", "/sdcard/scenes/star.zip", "night");

        List<String> calls = sceneCalls();
        // A switch repeats the reset and loads the new path; its logged result is 2, the second
        // load made through this wrapper.
        assertEquals(Arrays.asList("unloadAllAssets(" + id + ")", "restartScriptEngine(" + id + ")",
                "loadAsset(/sdcard/scenes/star.zip, " + id + ") -> 2", "onSurfaceChanged(0, 0, " + id + ")"),
                calls.subList(before, calls.size()));
        assertEquals("Star", wrapper.mSettingItem.name);
        assertEquals("night", wrapper.mSettingItem.extra);
        // currentPackageName follows the new path the same way getPacknameByPath derives it.
        assertEquals("star", wrapper.currentPackageName);

        // An empty path sends nothing to the engine and leaves the stored path as it was.
        wrapper.onCreateScene("None", "", "");
        assertEquals(calls.size(), sceneCalls().size());
        assertEquals("/sdcard/scenes/star.zip", wrapper.mSettingItem.path);
    }

    @Test
    public void publicCallsPassThroughToTheEngine() {
        wrapper.createScene();
        int id = wrapper.mNativeClassId;
        int before = sceneCalls().size();
        wrapper.setEngineMode("wallpaper");
        wrapper.saveAsset(3, "a.zip", "pre", "x");
        wrapper.loadBoxEditor2dAsset("box", "/b", "1", "2", "3", "90");
        assertTrue(wrapper.isBoxEditorVisible());
        wrapper.detachBoxEditor2d();
        wrapper.addSharedPath("music", "/m");
        // setPowerSaving reaches the engine as parameter 300, as the expected list shows.
        wrapper.setPowerSaving("1");
        wrapper.setFrameInterval(0.5);
        byte[] data = {1, 2, 3};
        // encrypt then decrypt with the same key must give back the original three bytes.
        assertTrue(Arrays.equals(data, wrapper.decrypt(wrapper.encrypt(data, "scene"), "scene")));

        List<String> calls = sceneCalls();
        assertEquals(Arrays.asList("setEngineMode(wallpaper, " + id + ")", "saveAsset(3, a.zip, pre, x, " + id + ")",
                "loadBoxEditor2dAsset(box, /b, 1, 2, 3, 90, " + id + ")", "isBoxEditorVisible(" + id + ")",
                "detachBoxEditor2d(" + id + ")", "addSharedPath(music, /m, " + id + ")", "setParameter(300, 1, " + id + ")",
                "setFrameInterval(0.5, " + id + ")", "encrypt(3 bytes, scene, " + id + ")", "decrypt(3 bytes, scene, " + id + ")"),
                calls.subList(before, calls.size()));
    }

    @Test
    public void packageNameIsTheFileNameWithoutItsExtension() {
        // Only the directory and the last extension are removed, so "x.y.zip" keeps "x.y"; a name
        // with no dot comes back whole, and null or empty gives "".
        assertEquals("b", wrapper.getPacknameByPath("/sdcard/a/b.zip"));
        assertEquals("x.y", wrapper.getPacknameByPath("x.y.zip"));
        assertEquals("scene", wrapper.getPacknameByPath("scene"));
        assertEquals("", wrapper.getPacknameByPath(null));
        assertEquals("", wrapper.getPacknameByPath(""));
    }
}
