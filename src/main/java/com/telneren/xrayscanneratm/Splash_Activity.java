package com.telneren.xrayscanneratm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Splash_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// Waits two seconds off the UI thread, then opens the start screen and closes this one,
		// unless the user has already closed it with Back.
		new Thread() {
			public void run() {
				try {
					sleep(2000);
					if (isFinishing())
						return;
					startActivity(new Intent(getApplicationContext(),
							Start_Activity.class));
					finish();
				} catch (Exception e) {
				}
			}
		}.start();

	}

}
