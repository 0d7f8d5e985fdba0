/*
 * Drives Parts_list_Activity through picking each part button, moving on, going back, sharing, and
 * the rate dialog that the screen shows on open when Result_Activity.shouldCheckRate is 1. The
 * screen resets that static to 0 on open, so the rate tests set it again before each open.
 * ShadowDialog counts every dialog shown during one test, which lets a later open prove that it
 * showed none.
 */
package com.telneren.xrayscanneratm;

import static com.telneren.xrayscanneratm.Host.assertOpened;
import static com.telneren.xrayscanneratm.Host.assertStoreOpened;
import static com.telneren.xrayscanneratm.Host.goOffline;
import static com.telneren.xrayscanneratm.Host.open;
import static com.telneren.xrayscanneratm.Host.prefs;
import static com.telneren.xrayscanneratm.Host.sentThroughChooser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Choosing the body part, sharing the app and the rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class PartsListTest {

    @Test
    public void pickingAPartMarksAndStoresItAndNextOpensTheScan() {
        Parts_list_Activity parts = open(Parts_list_Activity.class);
        // The two arrays pair by index: hand_id is stored as RIGHTHAND and left_hand_id as
        // LEFTHAND.
        int[] buttons = {R.id.face_id, R.id.chest_id, R.id.hand_id, R.id.left_hand_id};
        String[] stored = {"FACE", "CHEST", "RIGHTHAND", "LEFTHAND"};
        int picked = parts.getColor(R.color.colorAccent), other = parts.getColor(R.color.color2);
        for (int i = 0; i < buttons.length; i++) {
            parts.findViewById(buttons[i]).performClick();
            for (int j = 0; j < buttons.length; j++) {
                ColorDrawable background = (ColorDrawable) parts.findViewById(buttons[j]).getBackground();
                // Only the clicked button carries the accent color. For example, after chest_id (i
                // = 1) is clicked, face_id, hand_id and left_hand_id must all be color2.
                assertEquals(i == j ? picked : other, background.getColor());
            }
            // The choice is written to DATA at the click itself, not when Next is pressed.
            assertEquals(stored[i], prefs().getString("DATA", null));
        }

        parts.findViewById(R.id.bt_next_id).performClick();
        assertOpened(parts, Scann_Activity.class);
        assertTrue(parts.isFinishing());
    }

    @Test
    public void nextWithoutAPickStaysAndBackOpensStart() {
        // A DATA value left from earlier does not count as a pick on a fresh screen, so Next still
        // refuses.
        prefs().edit().putString("DATA", "CHEST").commit();
        Parts_list_Activity parts = open(Parts_list_Activity.class);
        parts.findViewById(R.id.bt_next_id).performClick();
        assertEquals("Select any one option", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(parts).getNextStartedActivity());
        assertFalse(parts.isFinishing());

        parts.onBackPressed();
        assertOpened(parts, Start_Activity.class);
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        Parts_list_Activity parts = open(Parts_list_Activity.class);
        parts.findViewById(R.id.share_id).performClick();
        assertTrue(sentThroughChooser(parts).getStringExtra(Intent.EXTRA_TEXT)
                .contains("play.google.com/store/apps/details?id=com.telneren.xrayscanneratm"));
    }

    @Test
    public void rateNowOpensTheStoreAndStopsTheDialog() {
        Result_Activity.shouldCheckRate = 1;
        Parts_list_Activity parts = open(Parts_list_Activity.class);
        // The flag is reset as soon as the screen opens, before any button is pressed.
        assertEquals(0, Result_Activity.shouldCheckRate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btnYes_id).performClick();
        assertStoreOpened(parts);
        // The default here is true, so reading false proves that Rate now wrote RATEME.
        assertFalse(prefs().getBoolean("RATEME", true));
        assertFalse(dialog.isShowing());

        Result_Activity.shouldCheckRate = 1;
        open(Parts_list_Activity.class);
        // The total is still one dialog, so with RATEME false the second open shows none, even
        // with the flag at 1.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(0, Result_Activity.shouldCheckRate);
    }

    @Test
    public void laterKeepsTheDialogAndOfflineShowsNone() {
        Result_Activity.shouldCheckRate = 1;
        open(Parts_list_Activity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnNo_id).performClick();
        // The default here is false, so reading true proves that Later wrote RATEME as true.
        assertTrue(prefs().getBoolean("RATEME", false));
        assertFalse(dialog.isShowing());

        goOffline();
        Result_Activity.shouldCheckRate = 1;
        open(Parts_list_Activity.class);
        // Offline, the second open shows no dialog, so the total stays at one, yet the flag is
        // still reset.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(0, Result_Activity.shouldCheckRate);
    }
}
