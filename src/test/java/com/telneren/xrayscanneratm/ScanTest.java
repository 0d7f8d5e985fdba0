/*
 * Drives Scann_Activity: the outline drawn for the stored part, the error dialog on a phone
 * without a flash, and the six-second scan. The scan lights the torch, plays a sound, vibrates,
 * animates a scan line, saves the picture and then starts Result_Activity. openWithFlash turns on
 * the flash feature and registers both sound resources before the screen opens.
 * ShadowRefusingCamera replaces the camera in one test to show that the flow survives a preview
 * that fails.
 */
package com.telneren.xrayscanneratm;

import static com.telneren.xrayscanneratm.Host.awaitStarted;
import static com.telneren.xrayscanneratm.Host.jpeg;
import static com.telneren.xrayscanneratm.Host.open;
import static com.telneren.xrayscanneratm.Host.prefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The timed camera scan. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Test
    public void outlineFollowsTheStoredPart() {
        String[] stored = {"FACE", "CHEST", "RIGHTHAND", "LEFTHAND", "KNEE"};
        // KNEE falls back to the face outline.
        int[] outlines = {R.drawable.face_outline, R.drawable.chest_outline, R.drawable.righthand_outline,
                R.drawable.lefthand_outline, R.drawable.face_outline};
        for (int i = 0; i < stored.length; i++) {
            prefs().edit().putString("DATA", stored[i]).commit();
            Scann_Activity scan = open(Scann_Activity.class);
            assertEquals(stored[i], outlines[i],
                    shadowOf(scan.findViewById(R.id.outline_id).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void withoutFlashTheErrorDialogClosesTheScreen() {
        Scann_Activity scan = open(Scann_Activity.class);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Robolectric reports no flash feature by default, so a plain open gets this dialog.
        assertEquals("Error", shadowOf(alert).getTitle());

        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work that the click queued before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scan.isFinishing());
    }

    /** A phone with a flash and the two sounds. */
    private static Scann_Activity openWithFlash() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        for (int sound : new int[] {R.raw.scann, R.raw.vibrate}) {
            // ShadowMediaPlayer plays only sources with registered media info; here the app's
            // android.resource Uri for each sound gets a 6000 ms duration and no preparation
            // delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo(6000, 0));
        }
        return open(Scann_Activity.class);
    }

    @Test
    public void scanTakesThePictureForSixSecondsThenOpensTheResult() throws Exception {
        Scann_Activity scan = openWithFlash();
        scan.onBackPressed();
        // Back does nothing on this screen.
        assertFalse(scan.isFinishing());

        scan.findViewById(R.id.scann_id).performClick();
        // The test reads the camera, alertSound, vibrator and scanLineView fields directly, so
        // they must stay reachable from this package.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, scan.camera.getParameters().getFlashMode());
        assertTrue(scan.alertSound.isPlaying());
        assertTrue(shadowOf(scan.vibrator).isVibrating());
        assertNotNull(scan.scanLineView.getAnimation());

        byte[] picture = jpeg(40, 20);
        // The callback is called by hand, as the camera would call it; the bytes must be saved
        // unchanged.
        scan.onPictureTaken(picture, scan.camera);
        assertArrayEquals(picture, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "xray.jpg").toPath()));

        // Six seconds of simulated main-thread time ends the sound, the vibration and the
        // animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(scan.alertSound.isPlaying());
        assertFalse(shadowOf(scan.vibrator).isVibrating());
        assertNull(scan.scanLineView.getAnimation());

        // Result_Activity is started from a worker thread, hence the polling wait.
        assertEquals(Result_Activity.class.getName(), awaitStarted(scan).getComponent().getClassName());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, scan.camera.getParameters().getFlashMode());
        assertTrue(scan.isFinishing());
    }

    /** A camera that refuses the preview surface, and that fails once released, as a phone's does. */
    @Implements(Camera.class)
    public static class ShadowRefusingCamera extends ShadowCamera {
        @Implementation
        protected void setPreviewDisplay(SurfaceHolder holder) {
            // Every attempt to attach the preview surface fails.
            throw new RuntimeException("setPreviewDisplay failed");
        }

        @Implementation
        protected void startPreview() {
            // A real camera throws once it has been released, so the test catches any preview
            // start after release.
            if (isReleased()) {
                throw new RuntimeException("Method called after release()");
            }
            super.startPreview();
        }
    }

    @Test
    @Config(shadows = ShadowRefusingCamera.class)
    public void aRefusedPreviewStillLetsTheScanReachTheResult() throws Exception {
        Scann_Activity scan = openWithFlash();
        // The SurfaceHolder callbacks are called by hand so that the refused-preview path runs;
        // the test fails if any of them throws.
        scan.surfaceCreated(scan.surfaceHolder);
        scan.surfaceChanged(scan.surfaceHolder, PixelFormat.RGBA_8888, 320, 470);

        scan.findViewById(R.id.scann_id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(Result_Activity.class.getName(), awaitStarted(scan).getComponent().getClassName());
        scan.surfaceDestroyed(scan.surfaceHolder);
    }
}
