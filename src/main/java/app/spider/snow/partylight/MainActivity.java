/*
 * Main screen: it opens the camera once in onCreate into the static mycam fields, loads two banner
 * ads and an interstitial, and routes button clicks through onClick. The torch button toggles a
 * steady torch, the disco button starts or stops a 50 ms strobe thread that shares state with this
 * object, and the other buttons open the effect screens. Lifecycle methods turn the torch off on
 * pause and stop, relight it on resume, and release the camera only in onDestroy. Tapesurface
 * reads mycam directly, so the camera opened here is the one the tap screen uses.
 */
package app.spider.snow.partylight;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity implements Runnable {
	LinearLayout rl;
	ImageButton torche;
	/**
	 * Tracks only the torch button; the strobe never changes it, so onResume relights the flash
	 * only when the button left it on.
	 */
	private Boolean isTorchOn;
	/**
	 * True while a strobe thread loops; the disco button or onDestroy sets it false, which ends
	 * the loop at its next check.
	 */
	private Boolean state = false;
	public static Camera mycam;
	public static Camera.Parameters mycamOn;
	public static Camera.Parameters mycamOff;
	int count = 1;
	InterstitialAd mInterstitialAd;
	private AdView mAdView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		rl = findViewById(R.id.activity_main);

		torche = findViewById(R.id.torche_button);
		
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        
        // The same request loads both banners; from here on mAdView refers to adView1, the banner
        // the lifecycle methods pause, resume and destroy.
        mAdView = findViewById(R.id.adView1);
   	    mAdView.loadAd(adRequest);

		mInterstitialAd = new InterstitialAd(this);

		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));

		mInterstitialAd.loadAd(adRequest);
		
      mInterstitialAd.setAdListener(new AdListener() {
        @Override
        public void onAdLoaded() {
          showInterstitial();
        }
      });
      

		isTorchOn = false;

		// Camera.open() throws if the camera is busy and gives null if it is absent; the screen then
		// opens without a flash and the flash check below still runs.
		try {
			mycam = Camera.open();
			mycamOn = mycam.getParameters();
			mycamOff = mycam.getParameters();
			mycamOn.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
			mycamOff = mycam.getParameters();
			mycamOn.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
			// setFlashMode writes the same "flash-mode" key, so the raw torch value replaces
			// FLASH_MODE_ON and mycamOn keeps the flash lit steadily.
			mycamOn.set("flash-mode", "torch");
			mycamOff.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			mycam.setParameters(mycamOff);
			mycam.startPreview();
		} catch (RuntimeException e) {
		}

		/**
		 * This is to check if device have a flash light
		 * */

		Boolean isFlashAvailable = getApplicationContext().getPackageManager()
				.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
		// With no camera flash reported by the package manager, the dialog's OK button finishes
		// the activity and then ends the process with System.exit(0).
		if (!isFlashAvailable) {

			AlertDialog alert = new AlertDialog.Builder(MainActivity.this)
					.create();
			alert.setTitle("Error !!");
			alert.setMessage("Your device doesn't support flash light!");
			alert.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// finish the activity
							MainActivity.this.finish();
							System.exit(0);
						}
					});
			alert.show();
		}

	}

	/**
	 * Dispatches on the clicked view's id; an id that matches no branch does nothing.
	 */
	public void onClick(View v) {

		if (v.getId() == R.id.torche_button)

		{
			if (isTorchOn == false) {
				turnOnFlashLight();
				isTorchOn = true;
				torche.setImageResource(R.drawable.torche_on);

			} else {
				turnOffFlashLight();
				isTorchOn = false;
				torche.setImageResource(R.drawable.torche_off);

			}
		} else if (v.getId() == R.id.button_disco)

		{

			// A new strobe thread starts only when none is looping; the second press clears state
			// and forces the flash off, and the running thread leaves its loop at the next check.
			if (state == false) {
				state = true;
				Thread thread = new Thread(this);
				thread.start();
			}

			else {
				state = false;
				turnOffFlashLight();
			}

		} else if (v.getId() == R.id.button_police) {
			Intent myIntent = new Intent(this, PoliceActivity.class);
			this.startActivity(myIntent);

		} else if (v.getId() == R.id.button_color) {
			Intent myIntent = new Intent(this, StorbeColorActivity.class);
			this.startActivity(myIntent);

		} else if (v.getId() == R.id.button_storbe) {
			Intent myIntent = new Intent(this, StorbeScreenActivity.class);
			this.startActivity(myIntent);
		} else if (v.getId() == R.id.button_Spectre) {
			Intent myIntent = new Intent(this, SpectrumActivity.class);
			this.startActivity(myIntent);

		} else if (v.getId() == R.id.button_ledstorbe) {
			Intent myIntent = new Intent(this, LedStorebeActivity.class);
			this.startActivity(myIntent);

		} else if (v.getId() == R.id.button_tapetostorbe) {
			Intent myIntent = new Intent(this, TapeToStorbe.class);
			this.startActivity(myIntent);

		} else if (v.getId() == R.id.button_riddles) {
			Uri uriUrl = Uri
					.parse("https://play.google.com/store/apps/details?id=app.spider.genierddles");
			Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
			startActivity(launchBrowser);

		}

	}

	/**
	 * Applies mycamOn and restarts the preview that turnOffFlashLight stops; if the camera could
	 * not be opened, the call fails inside the try and nothing happens.
	 */
	public void turnOnFlashLight() {
		try {
			if (mycam != null) {
			}
			mycamOn.set("flash-mode", "torch");
			mycam.setParameters(mycamOn);
			mycam.startPreview();
		} catch (Exception e) {
		}
	}

	public void turnOffFlashLight() {
		try {
			if (mycam != null) {
			}
			mycam.setParameters(mycamOff);
			// Preview stops with the flash; turnOnFlashLight starts it again.
			mycam.stopPreview();
		} catch (Exception e) {
		}
	}

	@Override
	public void run() {

		// state is the only exit condition, so the thread keeps pulsing, about 50 ms lit and 50 ms
		// dark, until the disco button or onDestroy clears it.
		while (state) {

			try {
				turnOnFlashLight();
				Thread.sleep(50);
				turnOffFlashLight();
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Stores the pointer count and shows a toast on a press; other actions are ignored.
	 */
	public void onTouchAction(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			count = event.getPointerCount();

			Toast.makeText(this, "this is my Toast message!!! =)", Toast.LENGTH_LONG).show();

		}

	}

	@Override
	protected void onStop() {
		super.onStop();

		// The camera stays open so that onResume can light the torch again; it is released in onDestroy.
		if (isTorchOn == true) {
			turnOffFlashLight();
		}

	}

	@Override
	protected void onPause() {
		// Only the torch is turned off here; state is not touched, so a strobe started by the
		// disco button keeps running while the screen is away.
		if (isTorchOn == true) {
			turnOffFlashLight();
		}
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mAdView != null) {
			mAdView.destroy();
		}
		// Clearing state ends any strobe loop, and the static mycam is released and set to null so
		// screens reading it later see no camera.
		state = false;
		if (mycam != null) {
			mycam.release();
			mycam = null;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Relights the torch when the user left it on, undoing the turnOffFlashLight in onPause
		// and onStop.
		if (isTorchOn == true) {
			turnOnFlashLight();
		}
		if (mAdView != null) {
			mAdView.resume();
		}
        
	}
	
    /**
     * Called from onAdLoaded; shows the interstitial only when isLoaded reports it ready.
     */
    private void showInterstitial() {
      if (mInterstitialAd.isLoaded()) {
    	  mInterstitialAd.show();
      }
    }

}
