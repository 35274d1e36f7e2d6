/*
 * Surface view that alternates black and white frames, each about 40 ms, on a thread that onResume
 * starts; onPause and onStop end it by clearing running and sthread.
 */
package app.spider.snow.partylight;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class PartyLight_triang extends SurfaceView implements Runnable {
	Thread sthread = null;
	private boolean running = true;
	 SurfaceHolder hodor=getHolder();

	public PartyLight_triang(Context context) {
		super(context);

		
	}

	@Override
	public void run() {
		while(running && Thread.currentThread() == sthread){
			if (hodor.getSurface().isValid()) {
		try {
			Canvas canvas = hodor.lockCanvas();
			if (canvas == null) continue;
			canvas.drawARGB(255,0,0,0);
			// The sleep comes before unlockCanvasAndPost, so the canvas stays locked for the 40 ms
			// and each color is posted at the end of its wait.
			Thread.sleep(40);
			hodor.unlockCanvasAndPost(canvas);
			
		} catch (InterruptedException e1) {
			
			e1.printStackTrace();
		}
		
		try {
			Canvas canvas = hodor.lockCanvas();
			if (canvas == null) continue;
			canvas.drawARGB(255,255,255,255);
			Thread.sleep(40);
			hodor.unlockCanvasAndPost(canvas);
			
		} catch (InterruptedException e1) {
			
			e1.printStackTrace();
		}
			}
		}
		
	}

	public void onStop() {
		running = false;
		sthread=null;
	}

	public void onResume() {
		running = true;
		sthread= new Thread(this);
		sthread.start();
	}

	public void onPause() {
		running = false;
		sthread=null;
	}
}
