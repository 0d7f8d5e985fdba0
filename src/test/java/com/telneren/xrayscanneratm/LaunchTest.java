/*
 * Finds the launcher activity through the package manager's launch intent, not by class, starts
 * it, and waits for it to start the next screen. It then starts that screen with the received
 * intent and prints its two button labels. The test fails if the launcher does not hand on to
 * Start_Activity within Host.awaitStarted's five seconds, or does not finish itself.
 */
package com.telneren.xrayscanneratm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start of the app: the launcher activity that the manifest names, as a phone opens it. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensStartScreenAfterItsWait() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        Intent next = Host.awaitStarted(splash);
        assertEquals(Start_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity start = Robolectric.buildActivity(Start_Activity.class, next).setup().get();
        Button privacy = start.findViewById(R.id.privacy_id), begin = start.findViewById(R.id.start_id);
        // The labels are only printed, not asserted; a missing button fails the test through a
        // NullPointerException on getText.
        System.out.println(launcher.getSimpleName() + " opened " + start.getClass().getSimpleName()
                + " with the buttons \"" + privacy.getText() + "\" and \"" + begin.getText() + "\"");
    }
}
