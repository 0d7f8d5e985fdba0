/*
 * Opens each of the smaller screens and checks which layout shows online and offline, where each
 * button and Back lead, and the privacy page's URL. NetworkState decides between online and
 * offline, and Host.goOffline controls it. The ad views come from the stubs, whose empty
 * LinearLayout is the one child that is added when the phone is online.
 */
package com.telneren.xrayscanneratm;

import static com.telneren.xrayscanneratm.Host.assertOpened;
import static com.telneren.xrayscanneratm.Host.assertStoreOpened;
import static com.telneren.xrayscanneratm.Host.goOffline;
import static com.telneren.xrayscanneratm.Host.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start, privacy, about, preview and exit screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void startOnlineShowsAppWallAndOpensItsScreens() {
        Start_Activity start = open(Start_Activity.class);
        assertEquals(View.VISIBLE, start.findViewById(R.id.rl_with_internet_id).getVisibility());
        // The one child is the app wall view, which is added only when the phone is online.
        assertEquals(1, ((ViewGroup) start.findViewById(R.id.startpage_appwall_id)).getChildCount());

        start.findViewById(R.id.privacy_id).performClick();
        assertOpened(start, Privacy_Activity.class);
        assertTrue(start.isFinishing());

        start = open(Start_Activity.class);
        start.findViewById(R.id.start_id).performClick();
        assertOpened(start, About_Activity.class);
        assertTrue(start.isFinishing());

        start = open(Start_Activity.class);
        start.onBackPressed();
        // Back on the start screen leads to the exit screen.
        assertOpened(start, Exit_Activity.class);
    }

    @Test
    public void startOfflineShowsSplashWithoutAppWall() {
        goOffline();
        Start_Activity start = open(Start_Activity.class);
        assertEquals(View.GONE, start.findViewById(R.id.rl_with_internet_id).getVisibility());
        assertEquals(0, ((ViewGroup) start.findViewById(R.id.startpage_appwall_id)).getChildCount());
        // Offline, the start screen shows the splash drawable as its background instead.
        assertEquals(R.drawable.splash, shadowOf(start.findViewById(R.id.mani).getBackground()).getCreatedFromResId());
    }

    @Test
    public void privacyLoadsItsPageAndBackOpensStart() {
        Privacy_Activity privacy = open(Privacy_Activity.class);
        WebView page = privacy.findViewById(R.id.webview_id);
        assertEquals("https://sites.google.com/view/sampledeveloper", shadowOf(page).getLastLoadedUrl());

        privacy.onBackPressed();
        assertOpened(privacy, Start_Activity.class);
    }

    @Test
    public void aboutOpensPreviewOrPartsAndBackOpensStart() {
        About_Activity about = open(About_Activity.class);
        about.findViewById(R.id.btn_preview_id).performClick();
        assertOpened(about, PreviewScreens_Activity.class);

        about = open(About_Activity.class);
        about.findViewById(R.id.btn_next_id).performClick();
        assertOpened(about, Parts_list_Activity.class);
        assertTrue(about.isFinishing());

        about = open(About_Activity.class);
        about.onBackPressed();
        assertOpened(about, Start_Activity.class);
    }

    @Test
    public void previewTapShowsToastAndBackOpensAbout() {
        PreviewScreens_Activity preview = open(PreviewScreens_Activity.class);
        preview.findViewById(R.id.preview_id).performClick();
        assertEquals("No Preview Is There", ShadowToast.getTextOfLatestToast());

        preview.onBackPressed();
        assertOpened(preview, About_Activity.class);
    }

    @Test
    public void exitOnlineShowsAdListAndItsButtonsWork() {
        Exit_Activity exit = open(Exit_Activity.class);
        assertEquals(View.VISIBLE, exit.findViewById(R.id.ll_with_internet_id).getVisibility());
        // INVISIBLE, not GONE, so the hidden layout still takes up its space.
        assertEquals(View.INVISIBLE, exit.findViewById(R.id.ll_without_internet_id).getVisibility());
        assertEquals(1, ((ViewGroup) exit.findViewById(R.id.recyclerView_layout_id)).getChildCount());

        exit.onBackPressed();
        assertNull(shadowOf(exit).getNextStartedActivity());
        // Back on the exit screen neither starts a screen nor finishes.
        assertFalse(exit.isFinishing());

        // performClick ignores visibility, so the buttons in the invisible layout are tested too;
        // each check takes one intent off the queue.
        for (int rate : new int[] {R.id.btn_with_i_rate_id, R.id.btn_without_i_rate_id}) {
            exit.findViewById(rate).performClick();
            assertStoreOpened(exit);
        }
        for (int home : new int[] {R.id.btn_with_i_home_id, R.id.btn_without_i_home_id}) {
            exit.findViewById(home).performClick();
            assertOpened(exit, Start_Activity.class);
        }
        for (int leave : new int[] {R.id.btn_with_i_exit_id, R.id.btn_without_i_exit_id}) {
            // A new screen is opened for each exit button, because the first click finishes the
            // screen.
            exit = open(Exit_Activity.class);
            exit.findViewById(leave).performClick();
            assertTrue(exit.isFinishing());
        }
    }

    @Test
    public void exitOfflineShowsTheOtherLayoutWithoutAdList() {
        goOffline();
        Exit_Activity exit = open(Exit_Activity.class);
        assertEquals(View.INVISIBLE, exit.findViewById(R.id.ll_with_internet_id).getVisibility());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.ll_without_internet_id).getVisibility());
        assertEquals(0, ((ViewGroup) exit.findViewById(R.id.recyclerView_layout_id)).getChildCount());
    }
}
