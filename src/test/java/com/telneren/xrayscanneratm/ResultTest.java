/*
 * Drives Result_Activity with a JPEG at xray.jpg on external storage as the captured picture, and
 * with DATA in preferences as the chosen part. It checks which drawable each part maps to, that
 * the picture is shown turned a quarter turn and decoded near the screen size, and that a missing
 * picture leaves the image empty. It also checks where each button leads, and that share sends a
 * picture the size of the shared view.
 */
package com.telneren.xrayscanneratm;

import static com.telneren.xrayscanneratm.Host.assertOpened;
import static com.telneren.xrayscanneratm.Host.jpeg;
import static com.telneren.xrayscanneratm.Host.open;
import static com.telneren.xrayscanneratm.Host.prefs;
import static com.telneren.xrayscanneratm.Host.sentThroughChooser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The result screen: the "X-ray" of the picked part over the picture, its buttons and its share. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    /**
     * This is the same path that Scann_Activity writes, as ScanTest checks after onPictureTaken.
     */
    private final File picture = new File(Environment.getExternalStorageDirectory(), "xray.jpg");

    @Test
    public void resultShowsThePartOverThePictureTurned() throws Exception {
        Files.write(picture.toPath(), jpeg(40, 20));
        String[] stored = {"FACE", "CHEST", "RIGHTHAND", "LEFTHAND", "KNEE"};
        // The unknown part KNEE falls back to the face drawable, the same as FACE.
        int[] images = {R.drawable.face, R.drawable.chest, R.drawable.righthand, R.drawable.lefthand, R.drawable.face};
        for (int i = 0; i < stored.length; i++) {
            prefs().edit().putString("DATA", stored[i]).commit();
            Result_Activity result = open(Result_Activity.class);
            // The stored string is the assertion message, so a failure names the part.
            assertEquals(stored[i], images[i],
                    shadowOf(result.findViewById(R.id.result_img).getBackground()).getCreatedFromResId());
        }

        Bitmap shown = ((BitmapDrawable) ((ImageView) open(Result_Activity.class).findViewById(R.id.result_bg_img)).getDrawable()).getBitmap();
        // A 40 by 20 picture is shown 20 wide and 40 tall, turned by a quarter turn.
        assertEquals(20, shown.getWidth());
        assertEquals(40, shown.getHeight());

        picture.delete();
        // Without the file the screen opens with no drawable instead of failing.
        assertNull(((ImageView) open(Result_Activity.class).findViewById(R.id.result_bg_img)).getDrawable());
    }

    @Test
    public void aCameraSizedPhotoIsDecodedNearTheScreenSize() throws Exception {
        Files.write(picture.toPath(), jpeg(2000, 1500));
        Result_Activity result = open(Result_Activity.class);
        Bitmap shown = ((BitmapDrawable) ((ImageView) result.findViewById(R.id.result_bg_img)).getDrawable()).getBitmap();
        DisplayMetrics screen = result.getResources().getDisplayMetrics();
        int longer = Math.max(screen.widthPixels, screen.heightPixels);
        // The bound is loose. For example, if the screen's longer side is 800, a height of 1000
        // passes, while the full 2000 would not.
        assertTrue(shown.getHeight() >= longer && shown.getHeight() < 2 * longer);
        // The 2000 by 1500 landscape photo becomes portrait once turned.
        assertTrue(shown.getHeight() > shown.getWidth());
    }

    @Test
    public void buttonsOpenTheirScreensAndBackAsksForTheRateDialog() {
        Result_Activity result = open(Result_Activity.class);
        result.findViewById(R.id.btn_scanagain_id).performClick();
        // Scan again leads to About_Activity, not straight back to the scan screen.
        assertOpened(result, About_Activity.class);
        assertTrue(result.isFinishing());

        result = open(Result_Activity.class);
        result.findViewById(R.id.btn_nt_id).performClick();
        assertOpened(result, Exit_Activity.class);
        assertTrue(result.isFinishing());

        Result_Activity.shouldCheckRate = 0;
        result = open(Result_Activity.class);
        result.onBackPressed();
        // Back raises the flag to 1, so the Parts_list_Activity it opens shows the rate dialog.
        assertEquals(1, Result_Activity.shouldCheckRate);
        assertOpened(result, Parts_list_Activity.class);
    }

    @Test
    public void shareSendsTheResultAsAPictureTheReceiverCanRead() throws Exception {
        Result_Activity result = open(Result_Activity.class);
        result.findViewById(R.id.btn_share_id).performClick();

        Uri stream = sentThroughChooser(result).getParcelableExtra(Intent.EXTRA_STREAM);
        // The Uri must be a content Uri; the read below works only if the app's FileProvider
        // resolves it.
        assertEquals("content", stream.getScheme());
        try (InputStream in = result.getContentResolver().openInputStream(stream)) {
            Bitmap sent = BitmapFactory.decodeStream(in);
            View shared = result.findViewById(R.id.rl_share_id);
            // The positive width guards against the case where the view was never laid out, so the
            // size comparison below means something.
            assertTrue(shared.getWidth() > 0);
            assertEquals(shared.getWidth(), sent.getWidth());
            assertEquals(shared.getHeight(), sent.getHeight());
        }
    }
}
