/*
 * Strobes the camera flash and, through a Ledstorbe view, the screen, each 50 ms on and 50 ms off,
 * while the activity is in the foreground. onResume opens the camera into the static cam, camOn
 * and camOff fields, then starts the view's thread and a flash thread of its own. onPause clears
 * state and thr, which ends both loops, and releases the camera. The flash loop only swaps
 * parameter sets, so onResume must fill camOn and camOff first. An interstitial ad is requested in
 * onCreate and shown once it loads.
 */
package app.spider.snow.partylight;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class LedStorebeActivity extends Activity implements Runnable {
	Ledstorbe view;
	Thread thr = null;
	LinearLayout lign;
	Button on;
	Boolean state;
	InterstitialAd mInterstitialAd;
	/**
	 * cam and its two parameter sets are static, so every instance of this class shares them;
	 * onResume skips opening the camera while cam is already set.
	 */
	public static Camera cam;
	public static Camera.Parameters camOn;
	public static Camera.Parameters camOff;
	boolean TorchOn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		view = new Ledstorbe(this);
		setContentView(view);
		lign = findViewById(R.id.storbe_layout);
		on = findViewById(R.id.on);

		mInterstitialAd = new InterstitialAd(this);

		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));

		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
		// Shows the interstitial as soon as loading finishes; showInterstitial still checks
		// isLoaded before calling show.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				showInterstitial();
			}
		});

	}

	public void turnOnFlashLight() {
			try {
			if (cam != null) {
			}
			// The torch value is written again on each call before camOn is applied, so camOn
			// always holds torch mode when it reaches the camera.
			camOn.set("flash-mode", "torch");
			cam.setParameters(camOn);
			}
			catch(Exception e){}
	}

	public void turnOffFlashLight() {
			try {
			if (cam != null) {
			}
			cam.setParameters(camOff);
			}
			catch(Exception e){}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Opens the camera on each resume, since onPause releases it, unless an earlier instance
		// left one open; if opening fails, cam stays null and the strobe calls fail inside their
		// catch blocks.
		if (cam == null) {

			try {
				cam = Camera.open();
				camOn = cam.getParameters();
				camOff = cam.getParameters();
				camOn.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
				camOn.set("flash-mode", "torch");
				camOff.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				cam.setParameters(camOff);
				cam.startPreview();
			} catch (RuntimeException ex) {
				Log.e("Camera  Error: ", ex.getMessage());
			}

		}
		// state and thr must be set before the thread starts, because run's loop exits at once
		// unless state is true and the running thread equals thr.
		state = true;
		view.onResume();
		thr = new Thread(this);
		thr.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		state = false;
		// Clearing thr ends the loop even if a later onResume sets state true again, since the old
		// thread no longer equals thr.
		thr = null;
		view.onPause();
		if (cam != null) {
			cam.stopPreview();
			cam.release();
			cam = null;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		view.onStop();
		thr = null;
	}

	private void showInterstitial() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	@Override
	public void run() {
		// Runs only if the thread starts after onPause cleared the flag; it then releases the
		// camera itself unless onPause already has.
		if (state==false && cam != null) {
			cam.stopPreview();
			cam.release();
			cam = null;
			
		}
		// Each pass takes about 100 ms, 50 with the flash in torch mode and 50 with it off, so
		// roughly ten flashes per second.
		while (state && Thread.currentThread() == thr) {

			try {
				turnOnFlashLight();
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			try {
				turnOffFlashLight();
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}
}
