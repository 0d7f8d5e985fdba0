/*
 * Test helpers that drive activities under Robolectric: they build and start screens, simulate
 * losing the network, read the app's default preferences and inspect the intents a screen started
 * through its shadow. The assert helpers take the next started intent off the screen's queue, so
 * each call checks one start in order, and a second call sees the start after it.
 */
package com.telneren.xrayscanneratm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests do as the phone and its user: open a screen, drop the network, read what opened. */
final class Host {

    /**
     * setup runs the whole launch sequence through resume and makes the screen visible before it
     * is returned.
     */
    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static void goOffline() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes NetworkState.isConnected return false for every screen
        // opened afterwards in the test.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    static SharedPreferences prefs() {
        // This is the default preferences file that the screens use for the DATA and RATEME keys.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Runs the main thread until a screen that a worker thread asks for is started. */
    static Intent awaitStarted(Activity from) throws InterruptedException {
        // Polls for up to 5 seconds of real time with 50 ms sleeps, because the worker thread runs
        // on its own while the main looper only advances when it is idled here.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            // Peeking leaves the intent in the queue for the take below; if time runs out, the
            // method returns null.
            if (shadowOf(from).peekNextStartedActivity() != null) {
                break;
            }
        }
        return shadowOf(from).getNextStartedActivity();
    }

    /** A picture as the camera hands it on. */
    static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank bitmap of the given size, compressed as JPEG at quality 90; only its size
        // matters to the tests.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    static void assertOpened(Activity from, Class<? extends Activity> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** What a screen sends through the system's chooser. */
    static Intent sentThroughChooser(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    static void assertStoreOpened(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.telneren.xrayscanneratm", intent.getDataString());
    }
}
