/*
 * Runs a scan screen: it picks an outline image from the stored "DATA" preference, opens the
 * camera behind a SurfaceView preview, and starts the scan when the button is pressed. A scan
 * turns on the torch, takes one JPEG, animates a scan line, plays a sound and vibrates for six
 * seconds, then hides the layout, turns the flash off and moves on to Result_Activity, either
 * directly or after an interstitial. The camera field is shared by getCamera, the surface
 * callbacks, onPictureTaken and the flash methods, and each of them checks for null before using
 * it.
 */
package com.telneren.xrayscanneratm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;

import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.InterstitialAd;

public class Scann_Activity extends Activity implements Camera.PictureCallback,
		SurfaceHolder.Callback {
	/**
	 * Set only by getCamera; turnOnFlash and turnOffFlash return early while it is null, so the
	 * torch works only if the camera opened in onCreate.
	 */
	Camera.Parameters cameraParams;
	Camera camera;
	/**
	 * Lets turnOnFlash and turnOffFlash act only when the torch state actually changes.
	 */
	private boolean isFlashOn;
	public Vibrator vibrator;
	private boolean hasFlash;
	RelativeLayout rootLayout, overlayLayout;
	ImageView outlineImage;
	Button scanButton;
	SurfaceHolder surfaceHolder;
	int flowState;
	SurfaceView surfaceView;
	SharedPreferences prefs;
	TextView backgroundView;
	MediaPlayer scanSound;
	MediaPlayer alertSound;
	static Bitmap capturedBitmap;
	/**
	 * Starts at 0 in onCreate and becomes 1 when the scan timer finishes.
	 */
	int scanPhase;
	TextView scanLineView;
	static TranslateAnimation scanLineAnimation;
	InterstitialAd interstitialAd;
	CountDownTimer scanTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scann_);
		AdMobFull();
		surfaceView = (SurfaceView) findViewById(R.id.surfaceView_id);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.addCallback(this);
		outlineImage = (ImageView) findViewById(R.id.outline_id);
		scanLineView = (TextView) findViewById(R.id.scan_line_id);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Matching ignores case, so "chest" selects the chest outline; a missing key gives "" and
		// falls through to the face outline.
		if (prefs.getString("DATA", "").equalsIgnoreCase("FACE")) {
			outlineImage.setBackgroundResource(R.drawable.face_outline);
		} else if (prefs.getString("DATA", "").equalsIgnoreCase("CHEST")) {
			outlineImage.setBackgroundResource(R.drawable.chest_outline);
		} else if (prefs.getString("DATA", "").equalsIgnoreCase("RIGHTHAND")) {
			outlineImage.setBackgroundResource(R.drawable.righthand_outline);
		} else if (prefs.getString("DATA", "").equalsIgnoreCase("LEFTHAND")) {
			outlineImage.setBackgroundResource(R.drawable.lefthand_outline);
		} else {
			outlineImage.setBackgroundResource(R.drawable.face_outline);
		}

		hasFlash = getApplicationContext().getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA_FLASH);
		// Without a flash the only action is the dialog, and OK closes the screen; no sounds,
		// animation or button listener are set up.
		if (!hasFlash) {
			AlertDialog alert = new AlertDialog.Builder(this).create();
			alert.setTitle("Error");
			alert.setMessage("Sorry, your device doesn't support flash light!");
			alert.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			alert.show();
		} else {
			// Opening the camera here lets surfaceCreated reuse it and fills cameraParams, which
			// the flash methods need.
			getCamera();
			scanSound = MediaPlayer.create(getApplicationContext(),
					R.raw.scann);
			alertSound = MediaPlayer
					.create(getApplicationContext(), R.raw.vibrate);
			scanLineView.setVisibility(View.INVISIBLE);
			rootLayout = (RelativeLayout) findViewById(R.id.scn_main1);
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int screenHeight = metrics.heightPixels;
			backgroundView = (TextView) findViewById(R.id.scan_bg_id);
			// The background strip is a tenth of the screen height; for example, 1920 px gives
			// 192.
			backgroundView.setHeight(screenHeight / 10);
			// The line moves down by the height minus a seventh of it; 1920 - 1920/7 = 1920 - 274
			// = 1646 px. Each leg takes 800 ms and repeats in reverse until clearAnimation runs.
			scanLineAnimation = new TranslateAnimation(0, 0, 0, screenHeight
					- screenHeight / 7);
			scanLineAnimation.setDuration(800);
			scanLineAnimation.setRepeatMode(Animation.REVERSE);
			scanLineAnimation.setRepeatCount(Animation.INFINITE);
			scanLineAnimation.setFillAfter(true);
			scanPhase = 0;
			scanButton = (Button) findViewById(R.id.scann_id);
			scanButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					turnOnFlash();
					// Removing the listener stops a second tap from starting another capture and
					// timer.
					scanButton.setOnClickListener(null);
					// Only the JPEG callback is given, so the image bytes arrive in
					// onPictureTaken.
					if (camera != null)
						camera.takePicture(null, null, null, Scann_Activity.this);
					// The pattern waits 0 ms, vibrates 100, pauses 10, vibrates 200 and pauses 10.
					// A repeat index of 0 loops it until vibrator.cancel runs in onFinish.
					long[] pattern = { 0, 100, 10, 200, 10 };
					scanLineView.setVisibility(View.VISIBLE);
					scanLineView.startAnimation(scanLineAnimation);
					// The old player is stopped if it is still playing and released. The field is then
					// replaced by a new player for the scan sound.
					if (alertSound.isPlaying()) {
						alertSound.stop();
					}
					alertSound.release();
					flowState = 2;
					alertSound = MediaPlayer.create(
							getApplicationContext(), R.raw.scann);
					alertSound.start();
					vibrator.vibrate(pattern, 0);
					// Runs for 6000 ms with an empty onTick, so only onFinish matters.
					scanTimer = new CountDownTimer(6000, 1000) {
						public void onTick(long millisUntilFinished) {
						}

						public void onFinish() {
							scanTimer.cancel();
							// Ends the scan by stopping vibration and the line animation and
							// releasing both players, so neither is used again.
							scanPhase = 1;
							vibrator.cancel();
							scanLineView.clearAnimation();
							alertSound.stop();
							alertSound.release();
							scanSound.release();
							// Each thread waits one second. The hide is posted to rootLayout
							// because views may only change on the UI thread.
							new Thread() {
								public void run() {
									try {
										sleep(1000);
										rootLayout.post(new Runnable() {
											public void run() {
												rootLayout.setVisibility(View.INVISIBLE);
											}
										});
									} catch (Exception e) {
									}
								}
							}.start();
							// openResult sits in finally, so the next screen is reached even if the
							// sleep or turnOffFlash throws.
							new Thread() {
								public void run() {
									try {
										sleep(1000);
										turnOffFlash();
									} catch (Exception e) {
									} finally {
										openResult();
									}
								}
							}.start();
						}
					}.start();
				}
			});
		}
	}

	/**
	 * Called from a background thread, so the work is posted to the UI thread. If an ad is shown,
	 * its onAdClosed listener finishes the move to Result_Activity.
	 */
	private void openResult() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Show the interstitial if ready, otherwise go straight to the result
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					// CLEAR_TOP with SINGLE_TOP reuses a Result_Activity already on the stack
					// instead of stacking a new one, and finish removes this screen.
					startActivity(new Intent(getApplicationContext(),
							Result_Activity.class)
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
							.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
					finish();
				}
			}
		});

	}

	/**
	 * Loading starts in onCreate so the ad may be ready when the 6-second scan ends. Closing it
	 * continues to Result_Activity, as openResult does when it is not loaded.
	 */
	private void AdMobFull() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.fullpage2));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		// Only onAdClosed does anything. A failed load just leaves isLoaded false, so openResult
		// goes straight to the result.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			public void onAdFailedToLoad(int errorCode) {
			}

			public void onAdOpened() {
			}

			public void onAdLeftApplication() {
			}

			@Override
			public void onAdClosed() {
				startActivity(new Intent(getApplicationContext(),
						Result_Activity.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
				finish();
			}
		});

	}

	// Back button is ignored on this screen
	@Override
	public void onBackPressed() {
	}

	/**
	 * Writes the JPEG bytes to xray.jpg at the root of external storage, replacing any earlier
	 * file, then decodes that file. Any exception on the way is shown as a toast with its message.
	 */
	public void onPictureTaken(byte[] data, Camera camera1) {
		ContentValues values = new ContentValues();
		getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		try {
			FileOutputStream out = new FileOutputStream(String.format(
					Environment.getExternalStorageDirectory() + "/xray.jpg", System.currentTimeMillis()));
			try {
				out.write(data);
			} finally {
				out.close();
			}
			Log.d("Log", "onPictureTaken - wrote bytes: " + data.length);

			capturedBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/xray.jpg");
			capturedBitmap.recycle();
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		// takePicture stops the preview, so it is restarted here to keep the torch-lit view
		// running.
		camera1.startPreview();
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// Opens only when getCamera failed, or surfaceDestroyed or a failed setup below cleared the
		// field.
		if (camera == null)
			camera = Camera.open();
		try {
			camera.setPreviewDisplay(holder);
			Camera.Parameters parameters = camera.getParameters();
			// In any orientation other than landscape, the preview is rotated 90 degrees for
			// portrait display.
			if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
				parameters.set("orientation", "portrait");
				camera.setDisplayOrientation(90);
			}
			camera.setParameters(parameters);
		} catch (Exception e) {
			// On any setup failure the camera is released and nulled, so surfaceChanged skips the
			// preview and the flash methods return early.
			camera.release();
			camera = null;
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Restarts the preview on every surface change while a camera is held.
		if (camera != null)
			camera.startPreview();
	}

	/**
	 * Releases the camera when the surface goes away. Nulling the field lets surfaceCreated open
	 * it again when the surface returns.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera == null)
			return;
		camera.stopPreview();
		camera.release();
		camera = null;
	}

	@SuppressLint("LongLogTag")
	private void getCamera() {
		// If opening fails, the error is logged and both camera and cameraParams stay null.
		if (camera == null) {
			try {
				camera = Camera.open();
				cameraParams = camera.getParameters();
			} catch (RuntimeException e) {
				Log.e("Camera Error. Failed to Open. Error: ", e.getMessage());
			}
		}
	}

	private void turnOnFlash() {
		if (!isFlashOn) {
			if (camera == null || cameraParams == null) {
				return;
			}
			// Parameters are read again so that only the flash mode changes on the camera's
			// current settings.
			cameraParams = camera.getParameters();
			cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			camera.setParameters(cameraParams);
			camera.startPreview();
			isFlashOn = true;
		}
	}

	private void turnOffFlash() {
		if (isFlashOn) {
			if (camera == null || cameraParams == null) {
				return;
			}
			cameraParams = camera.getParameters();
			cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(cameraParams);
			// Called from a background thread after the scan. It also stops the preview.
			camera.stopPreview();
			isFlashOn = false;
		}
	}

}
