/*
 * Ends the app's flow with an exit screen that offers exit, rate and home actions. A connectivity
 * check at creation picks one of two layouts. With a connection, the online layout is shown and a
 * view built by ListLayoutLoader is added to it. Without one, the offline layout is shown. Both
 * layouts are in the same inflated view, so all six buttons are wired whichever layout is visible,
 * and each pair does the same thing. The back key is ignored, so only the buttons leave this
 * screen.
 */
package com.telneren.xrayscanneratm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import unnamed.AppShareHelper;
import unnamed.ListLayoutLoader;
import unnamed.NetworkState;

public class Exit_Activity extends Activity implements View.OnClickListener {

    Button withoutInternetExitButton, withoutInternetRateButton, withoutInternetHomeButton;
    LinearLayout recyclerLayout, withoutInternetLayout, nativeAdView;
    RelativeLayout withInternetLayout;
    Button withInternetExitButton, withInternetRateButton, withInternetHomeButton;
    ListLayoutLoader adLoader = new ListLayoutLoader();
    AppShareHelper shareHelper = new AppShareHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_);

        // The check runs once, so if connectivity changes while the screen is open, the chosen
        // layout stays.
        if (NetworkState.get(this).isConnected()) {           //  --------------network available-----------------
            withoutInternetLayout = (LinearLayout) findViewById(R.id.ll_without_internet_id);
            // INVISIBLE hides the other layout but keeps its space in the parent.
            withoutInternetLayout.setVisibility(View.INVISIBLE);
            withInternetLayout = (RelativeLayout) findViewById(R.id.ll_with_internet_id);
            withInternetLayout.setVisibility(View.VISIBLE);
            // The load call is made before createLayout builds the view added below, and only on
            // the connected path, so no such view is added when offline.
            adLoader.load(this, "ADC");
            recyclerLayout = (LinearLayout) findViewById(R.id.recyclerView_layout_id);
            nativeAdView = adLoader.createLayout(this);
            recyclerLayout.addView(nativeAdView);
        } else {      //  --------------------no network available -------------------------
            withoutInternetLayout = (LinearLayout) findViewById(R.id.ll_without_internet_id);
            withoutInternetLayout.setVisibility(View.VISIBLE);
            withInternetLayout = (RelativeLayout) findViewById(R.id.ll_with_internet_id);
            withInternetLayout.setVisibility(View.INVISIBLE);
        }

        withoutInternetExitButton = (Button) findViewById(R.id.btn_without_i_exit_id);
        withoutInternetExitButton.setOnClickListener(this);
        withoutInternetRateButton = (Button) findViewById(R.id.btn_without_i_rate_id);
        withoutInternetRateButton.setOnClickListener(this);
        withoutInternetHomeButton = (Button) findViewById(R.id.btn_without_i_home_id);
        withoutInternetHomeButton.setOnClickListener(this);

        withInternetExitButton = (Button) findViewById(R.id.btn_with_i_exit_id);
        withInternetExitButton.setOnClickListener(this);
        withInternetRateButton = (Button) findViewById(R.id.btn_with_i_rate_id);
        withInternetRateButton.setOnClickListener(this);
        withInternetHomeButton = (Button) findViewById(R.id.btn_with_i_home_id);
        withInternetHomeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_without_i_exit_id:
                finish();
                break;
            case R.id.btn_without_i_rate_id:
                shareHelper.rateApp(this);
                break;
            case R.id.btn_without_i_home_id:
                // Home opens Start_Activity without clearing flags and without finishing, so this
                // screen stays in the task beneath it.
                startActivity(new Intent(getApplicationContext(), Start_Activity.class));
                break;
            case R.id.btn_with_i_exit_id:
                finish();
                break;
            case R.id.btn_with_i_home_id:
                startActivity(new Intent(getApplicationContext(), Start_Activity.class));
                break;
            case R.id.btn_with_i_rate_id:
                shareHelper.rateApp(this);
                break;
        }
    }


    /**
     * With no super call, the back key neither finishes this screen nor navigates anywhere.
     */
    @Override
    public void onBackPressed() {

    }
}
