package com.telneren.xrayscanneratm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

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
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        Intent next = Host.awaitStarted(splash);
        assertEquals(Start_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity start = Robolectric.buildActivity(Start_Activity.class, next).setup().get();
        System.out.println(launcher.getSimpleName() + " opened " + start.getClass().getSimpleName()
                + ", showing " + start.findViewById(R.id.privacy_id).getClass().getSimpleName() + "s \""
                + ((android.widget.Button) start.findViewById(R.id.privacy_id)).getText() + "\" and \""
                + ((android.widget.Button) start.findViewById(R.id.start_id)).getText() + "\"");
    }
}
