/*
 * Surface view for tap-driven strobing: the screen stays black until touched is set, then one pass
 * shows white and lights the torch for about 50 ms before clearing touched and turning the flash
 * off. The camera is the one MainActivity opened, copied into the static flash1 fields by the
 * constructor. onResume starts the loop thread, and onPause or onStop end it by clearing state.
 */
package app.spider.snow.partylight;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class Tapesurface extends SurfaceView implements Runnable {

	Thread thread = null;
	Boolean state = true;
	/**
	 * run resets this to false after each flash, so each true value gives exactly one flash.
	 */
	Boolean touched = false;
	public static Camera flash1;
	public static Camera.Parameters flash1On;
	public static Camera.Parameters flash1Off;
	SurfaceHolder hodor = getHolder();

	public Tapesurface(Context context) {

		super(context);
		if (flash1 == null)
			;
		// Reuses MainActivity.mycam; if MainActivity could not open it, the screen flashes without
		// the flash.
		try {
			flash1 = MainActivity.mycam;

			flash1On = MainActivity.mycam.getParameters();

			flash1Off = MainActivity.mycam.getParameters();
			flash1On.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
			flash1On.set("flash-mode", "torch");
			flash1Off.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			flash1.setParameters(flash1Off);
			flash1.startPreview();
		} catch (RuntimeException e) {
		}
	}

	@Override
	public void run() {
		// Runs only when a thread starts after state was cleared; it then stops and releases
		// flash1 and interrupts itself, and the loop below does not run because state is false.
		if (state == false && flash1 != null) {
			flash1.stopPreview();
			flash1.release();
			flash1 = null;
			thread.interrupt();
		}
		while (state && Thread.currentThread() == thread) {
			if (hodor.getSurface().isValid()) {
				// Untouched passes have no sleep, so the loop redraws black as fast as the surface
				// allows.
				if (touched == false) {
					Canvas canvas = hodor.lockCanvas();
					if (canvas == null) continue;
					canvas.drawARGB(255, 0, 0, 0);
					hodor.unlockCanvasAndPost(canvas);

				} else {

					try {
						Canvas canvas = hodor.lockCanvas();
						if (canvas == null) continue;
						canvas.drawARGB(255, 255, 255, 255);
						hodor.unlockCanvasAndPost(canvas);
						turnOnFlashLight();
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					touched = false;
					turnOffFlashLight();
				}
			}
		}
	}

	public void turnOnFlashLight() {
		try {
			if (flash1 != null) {
			}
			flash1On.set("flash-mode", "torch");
			flash1.setParameters(flash1On);
		} catch (Exception e) {
		}
	}

	public void turnOffFlashLight() {
		try {
			if (flash1 != null) {
			}
			flash1.setParameters(flash1Off);
			
		} catch (Exception e) {
		}
	}

	/**
	 * Only state is cleared and thread keeps its value, so the loop ends through the flag.
	 */
	public void onPause() {
		state = false;
		
	}

	public void onStop() {
		state = false;
		thread = null;
	}

	public void onResume() {

		state = true;
		thread = new Thread(this);
		thread.start();
	}

}
