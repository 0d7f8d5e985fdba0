/*
 * Shows the scan result. A body-part image is picked from the DATA preference that
 * Parts_list_Activity writes. It is drawn over a background made from the saved photo, rotated a
 * quarter turn. Buttons lead to a new scan, to sharing a snapshot of the share layout, or to
 * Exit_Activity. Backing out sets the static shouldCheckRate flag before returning to
 * Parts_list_Activity, which reads and clears it to decide on the rating dialog.
 */
package com.telneren.xrayscanneratm;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import unnamed.AdRequest;
import unnamed.AppShareHelper;

public class Result_Activity extends Activity implements View.OnClickListener {

    ImageView backgroundImage, resultImage;
    Button scanAgainButton, shareButton, homeButton;
    AdView adView;
    Bitmap scanBitmap;
    AppShareHelper shareHelper = new AppShareHelper();
    SharedPreferences prefs;
    RelativeLayout shareLayout;
    /**
     * Static, so it outlives this activity. A value of 1 tells Parts_list_Activity to consider the
     * rating dialog on its next resume, and that screen resets it to 0.
     */
    static int shouldCheckRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, getResources().getString(R.string.appid), false);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_result_);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        backgroundImage = (ImageView) findViewById(R.id.result_bg_img);
        resultImage = (ImageView) findViewById(R.id.result_img);
        shareLayout = (RelativeLayout) findViewById(R.id.rl_share_id);

        // Matching ignores case, and a missing or unrecognised DATA value falls back to the face
        // image, so an image is always set.
        if ((prefs.getString("DATA", "")).equalsIgnoreCase("FACE")) {
            resultImage.setBackgroundResource(R.drawable.face);
        } else if ((prefs.getString("DATA", "")).equalsIgnoreCase("CHEST")) {
            resultImage.setBackgroundResource(R.drawable.chest);
        } else if ((prefs.getString("DATA", "")).equalsIgnoreCase("RIGHTHAND")) {
            resultImage.setBackgroundResource(R.drawable.righthand);
        } else if ((prefs.getString("DATA", "")).equalsIgnoreCase("LEFTHAND")) {
            resultImage.setBackgroundResource(R.drawable.lefthand);
        } else {
            resultImage.setBackgroundResource(R.drawable.face);
        }

        scanAgainButton = (Button) findViewById(R.id.btn_scanagain_id);
        shareButton = (Button) findViewById(R.id.btn_share_id);
        homeButton = (Button) findViewById(R.id.btn_nt_id);

        scanAgainButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // decodeFile returns null when the file is missing or unreadable. The background then
        // keeps its layout image. A camera photo larger than the screen is decoded at a whole fraction
        // of its size, no smaller than the screen's longer side.
        String path = Environment.getExternalStorageDirectory() + "/xray.jpg";
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the photo's width and height, without allocating pixels, so
        // the sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Example: a 4000x3000 photo on a 1080x1920 screen gives 4000 / 1920 = 2 in integer
        // division, so the photo decodes at half size. A 1280x720 photo gives 0, which the outer
        // max raises to 1, as it does any non-positive size from a failed bounds read.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight)
                / Math.max(metrics.widthPixels, metrics.heightPixels));
        options.inJustDecodeBounds = false;
        scanBitmap = BitmapFactory.decodeFile(path, options);

        if (scanBitmap != null) {
            Matrix matrix = new Matrix();
            // createBitmap with this matrix returns a new bitmap turned 90 degrees, so width and
            // height swap. The true argument smooths the transformed pixels.
            matrix.postRotate(90);
            scanBitmap = Bitmap.createBitmap(scanBitmap, 0, 0, scanBitmap.getWidth(), scanBitmap.getHeight(), matrix, true);
            backgroundImage.setImageBitmap(scanBitmap);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scanagain_id:
                startActivity(new Intent(getApplicationContext(), About_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
                break;
            case R.id.btn_share_id:
                screenshot();
                break;
            case R.id.btn_nt_id:
                startActivity(new Intent(getApplicationContext(), Exit_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
                break;
        }
    }

    private void screenshot() {
        // The drawing cache is copied with createBitmap before it is disabled, because disabling
        // releases the cached bitmap that the share would otherwise point at.
        shareLayout.setDrawingCacheEnabled(true);
        shareLayout.buildDrawingCache(true);
        Bitmap bitmap = Bitmap.createBitmap(shareLayout.getDrawingCache());
        shareLayout.setDrawingCacheEnabled(false);
        shareHelper.shareImage(this,bitmap);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set before leaving, so that Parts_list_Activity's onResume sees 1 on the way back.
        shouldCheckRate=1;
        startActivity(new Intent(getApplicationContext(), Parts_list_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

}
