/*
 * Shows a screen with two buttons and a banner, and starts loading a full-screen interstitial as
 * the screen is created. The preview button moves to PreviewScreens_Activity. The next button
 * moves to Parts_list_Activity, either at once or after the interstitial is dismissed, through the
 * listener set up in AdMobFull. The back key returns to Start_Activity. Each of these moves
 * finishes this activity, so it is not left on the stack below the next screen.
 */
package com.telneren.xrayscanneratm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.InterstitialAd;

public class About_Activity extends Activity implements View.OnClickListener {

    InterstitialAd fullPageAd; // loaded at start, shown when the next button is clicked
    Button previewButton, nextButton;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The StartApp SDK is set up before the layout is inflated, and its splash ad is turned
        // off so it does not cover this screen.
        StartAppSDK.init(this, getResources().getString(R.string.appid), false);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_about_);
        // Loading starts here, so the ad has the time the user spends on this screen to arrive
        // before the next button is pressed.
        AdMobFull();
        previewButton = (Button) findViewById(R.id.btn_preview_id);
        previewButton.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.btn_next_id);
        nextButton.setOnClickListener(this);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_preview_id:
                // CLEAR_TOP with SINGLE_TOP reuses a running instance of the target and clears the
                // screens above it, instead of stacking a second copy.
                startActivity(new Intent(getApplicationContext(), PreviewScreens_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
                break;
            case R.id.btn_next_id:

                // When this is true, fullPageAd.show() is called and the move to Parts_list_Activity
                // waits for onAdClosed. Otherwise the move happens here at once. Keep both paths
                // starting the same screen.
                if (fullPageAd.isLoaded()) {
                    fullPageAd.show();
                } else {
                    startActivity(new Intent(getApplicationContext(), Parts_list_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    finish();
                }
                break;
        }
    }

    private void AdMobFull() {
        fullPageAd = new InterstitialAd(this);
        fullPageAd.setAdUnitId(getResources().getString(R.string.fullpage1));
        fullPageAd.loadAd(new AdRequest.Builder().build());
        // Only onAdClosed acts and the other callbacks are empty, so a failed load just leaves
        // isLoaded false and the next button takes the direct path.
        fullPageAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                startActivity(new Intent(getApplicationContext(), Parts_list_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), Start_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

}
