/*
 * Surface view that cycles blue for 100 ms, white for 100 ms and red for 60 ms on a thread that
 * onResume starts, so one full cycle lasts about 260 ms.
 */
package app.spider.snow.partylight;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class PolicelightEfect extends SurfaceView implements Runnable {
	Thread polithread = null;
	private boolean running = true;
	SurfaceHolder hodor = getHolder();

	public PolicelightEfect(Context context) {

		super(context);

	}

	@Override
	public void run() {
while(running && Thread.currentThread() == polithread){
		if (hodor.getSurface().isValid()) {
			try {
				Canvas canvas = hodor.lockCanvas();
				// A null canvas restarts the cycle from blue.
				if (canvas == null) continue;
				canvas.drawARGB(255, 0, 0, 255);
				hodor.unlockCanvasAndPost(canvas);
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			try {
				Canvas canvas = hodor.lockCanvas();
				if (canvas == null) continue;
				canvas.drawARGB(255, 255, 255, 255);
				hodor.unlockCanvasAndPost(canvas);
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			try {
				Canvas canvas = hodor.lockCanvas();
				if (canvas == null) continue;
				canvas.drawARGB(255, 255, 0, 0);
				hodor.unlockCanvasAndPost(canvas);
				Thread.sleep(60);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
}
	}

	/**
	 * Only running is cleared and polithread keeps its value, so the loop ends through the flag; a
	 * later onResume replaces polithread, which also stops any older thread at its next check.
	 */
	public void onStop() {
		running = false;
	}

	public void onResume() {
		 running = true;
			polithread= new Thread(this);
			polithread.start();
	}

	public void onPause() {
		 running = false;
	}

}
