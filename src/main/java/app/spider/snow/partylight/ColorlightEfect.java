package app.spider.snow.partylight;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

/**
 * Surface view that fills itself with a random opaque color every 80 ms on its own thread, started
 * both in the constructor and again by onResume; each new thread takes over from the one before.
 */
public class ColorlightEfect extends SurfaceView implements Runnable {
	Thread polithread = null;
	private boolean running = true;
	SurfaceHolder hodor = getHolder();

	public ColorlightEfect(Context context) {

		super(context);

		polithread = new Thread(this);
		polithread.start(); // this is how you run thread

	}

	@Override
	public void run() {

		while (running && Thread.currentThread() == polithread){
			if (hodor.getSurface().isValid()) {
				try {
					Thread.sleep(80);
					Canvas canvas = hodor.lockCanvas();
					if (canvas == null) continue;
					// nextInt(255) gives 0 to 254, so a channel never reaches full 255.
					int r = new Random().nextInt(255);
					int g = new Random().nextInt(255);
					int b = new Random().nextInt(255);
					canvas.drawARGB(255, r, g, b);
					hodor.unlockCanvasAndPost(canvas);
					
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
	}

	public void onStop() {
		// Only clears the flag; the loop ends after its current frame, the thread is not joined.
		running = false;
		polithread = null;
	}

	public void onResume() {
		running = true;
		polithread = new Thread(this);
		polithread.start();
	}

	public void onPause() {
		running = false;
		polithread = null;
	}
}
