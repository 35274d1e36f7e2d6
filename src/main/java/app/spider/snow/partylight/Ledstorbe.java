/*
 * Surface view that alternates full white and full black frames, each held about 50 ms, on a
 * thread that onResume starts. onPause and onStop both end the loop by clearing state and thread;
 * a thread started earlier stops at its next check because it no longer matches thread.
 */
package app.spider.snow.partylight;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class Ledstorbe extends SurfaceView implements Runnable {
	Thread thread = null;
	Boolean state= true;
	SurfaceHolder hodor = getHolder();

	public Ledstorbe(Context context) {

		super(context);
		

	}

	@Override
	public void run() {
	
		while (state && Thread.currentThread() == thread) {
			
			if (hodor.getSurface().isValid()) {
				try {
					Canvas canvas = hodor.lockCanvas();
					// A null canvas jumps back to the loop test, skipping the black half of this
					// cycle.
					if (canvas == null) continue;
					canvas.drawARGB(255, 255, 255, 255);
					hodor.unlockCanvasAndPost(canvas);
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				try {
					Canvas canvas = hodor.lockCanvas();
					if (canvas == null) continue;
					canvas.drawARGB(255, 0, 0, 0);
					hodor.unlockCanvasAndPost(canvas);
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}
	public void onPause() {
		
		state=false;
		thread=null;
	}
	public void onStop() {
		
		state=false;
		thread=null;
	}

	public void onResume() {
		
		state=true;
		thread = new Thread(this);
		thread.start();
	}

}
