/*
 * Shows the entry screen: it starts the ad SDK with the app id from resources and turns off that
 * SDK's splash ad. When the network is connected it fills a layout with an app wall view;
 * otherwise it only swaps the background to the splash image. Privacy goes to Privacy_Activity,
 * Start goes to About_Activity and Back goes to Exit_Activity, and each of these closes this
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

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import unnamed.AppWallHelper;
import unnamed.NetworkState;

public class Start_Activity extends Activity implements View.OnClickListener {
	Button privacyButton, startButton;
	RelativeLayout internetLayout, backgroundLayout;
	/**
	 * Created with the activity, but init and createAppWallView are called only when a connection
	 * is found.
	 */
	AppWallHelper appwallHelper = new AppWallHelper();
	LinearLayout appwallLayout, appwallView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, getResources().getString(R.string.appid), false);
		StartAppAd.disableSplash();
		setContentView(R.layout.activity_start_);
		internetLayout = (RelativeLayout) findViewById(R.id.rl_with_internet_id);
		backgroundLayout = (RelativeLayout) findViewById(R.id.mani);
		privacyButton = (Button) findViewById(R.id.privacy_id);
		privacyButton.setOnClickListener(this);
		startButton = (Button) findViewById(R.id.start_id);
		startButton.setOnClickListener(this);
		NetworkState mNetworkStateChecker = NetworkState
				.get(this);
		// Offline, the internet layout keeps its layout-file visibility and only the background
		// changes.
		if (mNetworkStateChecker.isConnected()) {
			internetLayout.setVisibility(View.VISIBLE);
			appwallHelper.init(this, "RSK");
			appwallLayout = (LinearLayout) findViewById(R.id.startpage_appwall_id);
			appwallView = appwallHelper.createAppWallView(this);
			appwallLayout.addView(appwallView);
		} else {
			backgroundLayout.setBackgroundResource(R.drawable.splash);
		}
	}

	@Override
	public void onBackPressed() {
		// The default Back handling finishes this activity, and the exit screen is then started on
		// top.
		super.onBackPressed();
		startActivity(new Intent(getApplicationContext(), Exit_Activity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
						Intent.FLAG_ACTIVITY_SINGLE_TOP));
		finish();
	}

	@Override
	public void onClick(View view) {
		// Buttons are told apart by view id, and any other id is ignored.
		switch (view.getId()) {
		case R.id.privacy_id:
			startActivity(new Intent(getApplicationContext(),
					Privacy_Activity.class).addFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
					Intent.FLAG_ACTIVITY_SINGLE_TOP));
			finish();
			break;
		case R.id.start_id:
			startActivity(new Intent(getApplicationContext(),
					About_Activity.class).addFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
					Intent.FLAG_ACTIVITY_SINGLE_TOP));
			// The SDK splash ad is turned off again before leaving for About_Activity.
			StartAppAd.disableSplash();
			finish();
			break;
		default:
			break;
		}
	}

}
