/*
 * Sends command codes through the wrapper's onCommand and checks the engine calls, broadcasts and
 * started activities that follow. The wrapper is bound to a GL view with a real GL thread.
 * Main-looper time is advanced with idleFor and the GL queue is flushed with awaitGl. The
 * microphone is replaced by a source that fills each block with level, and results are counted as
 * exact log strings holding the scene id.
 */
package com.melvinia.core;

import static com.melvinia.core.GlTestSupport.awaitGl;
import static com.melvinia.core.GlTestSupport.engineCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.melvinia.core.record.BlowRecordThread;
import com.melvinia.core.wallpaper.E3dGLSurfaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

/**
 * The commands that the engine sends back through onCommand.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineCommandsTest {

    private Application app;
    private JellyFishNativeWrapper wrapper;
    private E3dGLSurfaceView view;
    private int id;
    /** The microphone: blocks read so far, each filled with the sample value level. */
    private final AtomicInteger reads = new AtomicInteger();
    /**
     * Volatile because the recording thread reads it while the test thread changes it.
     */
    private volatile short level = 0;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        wrapper = new JellyFishNativeWrapper(app, new Handler());
        view = new E3dGLSurfaceView(app);
        view.setRendererWrapper2(wrapper);
        wrapper.createScene();
        id = wrapper.mNativeClassId;
        // Sticky, so the wrapper's battery reads find 42, the value the counts below look for.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42));
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                try {
                    // As a microphone does: a block takes its length at 8000 samples a second.
                    Thread.sleep(sizeInShorts / 8);
                } catch (InterruptedException e) {
                    // An interrupted read returns no samples, and the recording thread skips a
                    // zero-length block without sending a blow.
                    return 0;
                }
                reads.incrementAndGet();
                Arrays.fill(audioData, offsetInShorts, offsetInShorts + sizeInShorts, level);
                return sizeInShorts;
            }
        });
    }

    @After
    public void tearDown() {
        // Stops any recording thread a test started, so it does not keep reading after the test
        // ends.
        wrapper.onCommand(375, "-1");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void runFor(Duration duration) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        awaitGl(view);
    }

    private int batteryLevelsSent() {
        return Collections.frequency(engineCalls(), "setParameter(350, 42, " + id + ")");
    }

    private int blowsSent() {
        return Collections.frequency(engineCalls(), "setParameter(375, 0, " + id + ")");
    }

    /** Waits until the recording thread has read a few more blocks, then delivers what it sent. */
    private void listen() throws InterruptedException {
        // Two more reads, not one: a read returns only after the thread has handled the block
        // before it. The second read therefore proves that one block with the current level was
        // checked and any blow posted. The loop gives up after 500 x 10 ms = 5 s.
        int until = reads.get() + 2;
        for (int i = 0; i < 500 && reads.get() < until; i++) {
            Thread.sleep(10);
        }
        runFor(Duration.ZERO);
    }

    @Test
    public void batteryLevelIsPolledUntilStopped() throws Exception {
        // Interval 60000 ms: one level is sent at once, and one more after each 60 s.
        wrapper.onCommand(350, "60000");
        runFor(Duration.ZERO);
        assertEquals(1, batteryLevelsSent());
        runFor(Duration.ofSeconds(60));
        assertEquals(2, batteryLevelsSent());

        wrapper.onCommand(350, "-1");
        // -1 stops polling, so five minutes pass with no send.
        runFor(Duration.ofMinutes(5));
        assertEquals(2, batteryLevelsSent());

        wrapper.onCommand(350, "60000");
        runFor(Duration.ZERO);
        // A value that is not a number also stops polling: after the immediate send from 60000,
        // five minutes add nothing.
        wrapper.onCommand(350, "every minute");
        runFor(Duration.ofMinutes(5));
        assertEquals(3, batteryLevelsSent());
    }

    @Test
    public void loudBlowsReachTheEngineAndQuietOnesDoNot() throws Exception {
        wrapper.onCommand(375, "1");
        runFor(Duration.ZERO);
        BlowRecordThread thread = wrapper.mRecordThread;
        listen();
        // All samples 0 give a mean square of 0, and log10(0) is -Infinity, so no blow.
        assertEquals(0, blowsSent());

        // All samples 20000: 10*log10(20000*20000) = 10*log10(4e8) ≈ 86, above 70, so each block
        // is a blow.
        level = 20000;
        listen();
        assertTrue(blowsSent() > 0);

        wrapper.onCommand(375, "-1");
        runFor(Duration.ZERO);
        thread.join(5000);
        assertFalse(thread.isAlive());
        assertTrue(thread.isStopped());
    }

    @Test
    public void pauseStopsBlowAndBatteryAndResumeStartsThemAgain() throws Exception {
        wrapper.onCommand(350, "60000");
        wrapper.onCommand(375, "1");
        runFor(Duration.ZERO);
        BlowRecordThread thread = wrapper.mRecordThread;
        listen();

        // Pausing stops the recording thread, clears mRecordThread and stops battery polling.
        wrapper.onPause();
        thread.join(5000);
        assertFalse(thread.isAlive());
        assertNull(wrapper.mRecordThread);
        runFor(Duration.ofMinutes(5));
        assertEquals(1, batteryLevelsSent());

        // Resuming sends a battery level at once and starts a fresh recording thread.
        wrapper.onResume();
        runFor(Duration.ZERO);
        assertEquals(2, batteryLevelsSent());
        assertNotNull(wrapper.mRecordThread);
        assertTrue(wrapper.mRecordThread.isAlive());
    }

    /** The broadcasts that ask the lock screen to close. */
    private List<Intent> closeNotices() {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(intent -> "com.pelbelia.finger.close_lock_screen".equals(intent.getAction()))
                .collect(Collectors.toList());
    }

    @Test
    public void openUrlStartsABrowserAndAlwaysAsksToCloseTheLockScreen() {
        // No activity resolves the URL yet, so nothing starts, but the close notice is still
        // broadcast with isFolat true.
        wrapper.onCommand(600, "http://example.com/");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, closeNotices().size());
        assertTrue(closeNotices().get(0).getBooleanExtra("isFolat", false));

        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browse");
        // A VIEW filter for http with DEFAULT and BROWSABLE, so the package manager resolves the
        // URL to the browser.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        wrapper.onCommand(600, "http://example.com/");
        assertEquals(Uri.parse("http://example.com/"), shadowOf(app).getNextStartedActivity().getData());
        assertEquals(2, closeNotices().size());

        // A value with a comma and an empty value start nothing and send no close notice.
        wrapper.onCommand(600, "a,b");
        wrapper.onCommand(600, "");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(2, closeNotices().size());
    }

    @Test
    public void screenLockIsReportedAsUnlock() throws Exception {
        // Only the GL queue is flushed here, so the screen_unlock status reaches the engine as
        // parameter 625 without the main looper running.
        wrapper.onCommand(575, "");
        awaitGl(view);
        assertTrue(engineCalls().contains("setParameter(625, screen_unlock, " + id + ")"));
    }
}
