/*
 * Lets the user pick one body part to scan. The choice is stored under the preference key DATA for
 * Result_Activity to read, and the screen moves on to Scann_Activity only after a pick. Picking
 * highlights the chosen button and resets the other three. On resume it may show a rating dialog.
 * Result_Activity sets its static shouldCheckRate flag to 1 when the user backs out of it. This
 * screen then clears the flag and shows the dialog if the device is connected and RATEME is still
 * true. The back key returns to Start_Activity.
 */
package com.telneren.xrayscanneratm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import unnamed.AdRequest;
import unnamed.AppShareHelper;
import unnamed.NetworkState;

public class Parts_list_Activity extends Activity implements View.OnClickListener {

    Button faceButton, chestButton, rightHandButton, leftHandButton, shareButton, nextButton;
    AdView adView;
    Dialog rateDialog;
    AppShareHelper shareHelper = new AppShareHelper();
    /**
     * Holds "y" once a part has been tapped in this instance. It starts at "n" on every creation,
     * so a part stored in DATA on an earlier visit does not unlock the next button.
     */
    String selection = "n";
    SharedPreferences prefs, ratePrefs;
    SharedPreferences.Editor editor;
    /**
     * Read from preferences once in onCreate and defaults to true, so the dialog can appear until
     * rate now stores false.
     */
    boolean rateMe = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, getResources().getString(R.string.appid), false);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_parts_list_);
        // Both preference handles open the default shared preferences file, which is the same file
        // Result_Activity reads DATA from.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        editor = prefs.edit();

        ratePrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        rateMe = ratePrefs.getBoolean("RATEME", true);

        faceButton = (Button) findViewById(R.id.face_id);
        faceButton.setOnClickListener(this);
        chestButton = (Button) findViewById(R.id.chest_id);
        chestButton.setOnClickListener(this);
        rightHandButton = (Button) findViewById(R.id.hand_id);
        rightHandButton.setOnClickListener(this);
        leftHandButton = (Button) findViewById(R.id.left_hand_id);
        leftHandButton.setOnClickListener(this);
        shareButton = (Button) findViewById(R.id.share_id);
        shareButton.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.bt_next_id);
        nextButton.setOnClickListener(this);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.face_id:
                selection = "y";
                // Each part case sets its own button to colorAccent and the other three to color2,
                // so exactly one button looks selected.
                faceButton.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                chestButton.setBackgroundColor(getResources().getColor(R.color.color2));
                rightHandButton.setBackgroundColor(getResources().getColor(R.color.color2));
                leftHandButton.setBackgroundColor(getResources().getColor(R.color.color2));
                // apply writes to disk in the background, but the value is in memory at once, so
                // Result_Activity reads it even if the disk write is still pending.
                editor.putString("DATA", "FACE");
                editor.apply();
                break;
            case R.id.chest_id:
                selection = "y";
                faceButton.setBackgroundColor(getResources().getColor(R.color.color2));
                chestButton.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                rightHandButton.setBackgroundColor(getResources().getColor(R.color.color2));
                leftHandButton.setBackgroundColor(getResources().getColor(R.color.color2));
                editor.putString("DATA", "CHEST");
                editor.apply();
                break;
            case R.id.hand_id:
                selection = "y";
                faceButton.setBackgroundColor(getResources().getColor(R.color.color2));
                chestButton.setBackgroundColor(getResources().getColor(R.color.color2));
                rightHandButton.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                leftHandButton.setBackgroundColor(getResources().getColor(R.color.color2));
                editor.putString("DATA", "RIGHTHAND");
                editor.apply();
                break;
            case R.id.left_hand_id:
                selection = "y";
                faceButton.setBackgroundColor(getResources().getColor(R.color.color2));
                chestButton.setBackgroundColor(getResources().getColor(R.color.color2));
                rightHandButton.setBackgroundColor(getResources().getColor(R.color.color2));
                leftHandButton.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                editor.putString("DATA", "LEFTHAND");
                editor.apply();
                break;
            case R.id.share_id:
                shareHelper.shareApp(this);
                break;
            case R.id.bt_next_id:
                // Example: tapping next without first tapping a part leaves selection at "n", so
                // only the toast shows and the screen stays.
                if (selection.equals("y")) {
                    startActivity(new Intent(getApplicationContext(), Scann_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    finish();
                } else {
                    Toast.makeText(this, "Select any one option", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the checks, so one return from Result_Activity leads to at
        // most one attempt, even when offline or when rating is off.
        if (Result_Activity.shouldCheckRate == 1) {
            Result_Activity.shouldCheckRate = 0;
            if (NetworkState.get(getApplicationContext()).isConnected()) {
                if (rateMe) {
                    showRateDialog();
                }
            }
        }
    }

    public void showRateDialog() {
        // A new Dialog is built on each call. Its title bar is removed and its window background
        // made transparent, so only the custom layout is drawn.
        rateDialog = new Dialog(this);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rateDialog.setContentView(R.layout.rateme_dialog);
        if (rateMe) {
            TextView never = (TextView) rateDialog.findViewById(R.id.exit_id);
            TextView text = (TextView) rateDialog.findViewById(R.id.text);
            text.setTextColor(Color.BLACK);
            TextView rateNow = (TextView) rateDialog.findViewById(R.id.btnYes_id);
            TextView later = (TextView) rateDialog.findViewById(R.id.btnNo_id);

            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Later stores true, so the prompt can come back on a later return from
                    // Result_Activity.
                    SharedPreferences.Editor edit = ratePrefs.edit();
                    edit.putBoolean("RATEME", true);
                    edit.commit();
                    rateDialog.dismiss();
                }
            });

            rateNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rate now opens the rating flow and then stores false, so later launches read
                    // RATEME as false and skip the dialog.
                    shareHelper.rateApp(Parts_list_Activity.this);
                    SharedPreferences.Editor edit = ratePrefs.edit();
                    edit.putBoolean("RATEME", false);
                    edit.commit();
                    rateDialog.dismiss();
                }
            });
            rateDialog.show();
            // Because the dialog is not cancelable, back presses and outside taps do not close it;
            // it closes only through later or rate now.
            rateDialog.setCancelable(false);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and Start_Activity is then brought up with
        // the clearing flags.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), Start_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

}
