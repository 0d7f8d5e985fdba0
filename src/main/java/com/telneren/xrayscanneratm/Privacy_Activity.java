/*
 * Displays the privacy page in a WebView and goes back to Start_Activity on the back key.
 */
package com.telneren.xrayscanneratm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

public class Privacy_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_);
        WebView myWebView = (WebView) findViewById(R.id.webview_id);
        // Because back is overridden to finish the activity, it leaves the screen rather than
        // stepping back through the page's history.
        myWebView.loadUrl("https://sites.google.com/view/sampledeveloper");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), Start_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
