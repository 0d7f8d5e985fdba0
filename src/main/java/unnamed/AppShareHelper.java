/*
 * Sends the user out of the app through intents: to the store page to rate it, to a chooser with a
 * store link as text, or to a chooser with a picture. Each method starts an activity from the
 * given Activity and returns at once. shareImage first writes the bitmap to one fixed cache file,
 * so each share overwrites the one before it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Rates and shares this app through its store page, and shares a picture as an image stream.
 */
public class AppShareHelper {

    public void rateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public void shareApp(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Try this X-Ray Scanner: "
                        + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser makes the system show its picker every time, even where the user has set a
        // default app for plain-text sends.
        activity.startActivity(Intent.createChooser(send, "Share via"));
    }

    /**
     * The picture is written to the cache folder and handed on as a content Uri of the
     * FileProvider that the manifest declares (cache-path "shared"), since a file Uri is refused
     * from Android 7 on.
     */
    public void shareImage(Activity activity, Bitmap bitmap) {
        File file = new File(activity.getCacheDir(), "xray_share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            // On a write failure the method stops after the toast, so no share intent is started.
            return;
        }
        Uri uri = Uri.parse("content://" + activity.getPackageName() + ".fileprovider/shared/" + file.getName());
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, "Share via"));
    }
}
