/*
 * Shows a static preview screen where a tap only raises a toast, and returns to About_Activity on
 * the back key.
 */
package com.telneren.xrayscanneratm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class PreviewScreens_Activity extends Activity {

    RelativeLayout previewLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_screens_);

        previewLayout = (RelativeLayout) findViewById(R.id.preview_id);
        previewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(PreviewScreens_Activity.this, "No Preview Is There", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // About_Activity finished itself when it opened this screen, so it is started again here
        // rather than found below. super.onBackPressed has already finished this activity.
        startActivity(new Intent(getApplicationContext(), About_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

    }
}
