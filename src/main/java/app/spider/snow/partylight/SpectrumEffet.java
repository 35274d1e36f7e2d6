/*
 * Surface view that paints the whole surface a new random opaque color every 120 ms on a thread
 * that onResume starts; onPause and onStop end it by clearing running and thread.
 */
package app.spider.snow.partylight;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

public class SpectrumEffet extends SurfaceView implements Runnable {
	Boolean running =true;
	Thread thread = null;
	SurfaceHolder  hodor= getHolder();

	
	public SpectrumEffet(Context context) {
		super(context);
	}

	@Override
	public void run() {
		while(running && Thread.currentThread() == thread){
		if (hodor.getSurface().isValid()) {
		

	try {
		// The sleep comes before locking the canvas, so each pass waits first; a new Random per
		// channel gives red, green and blue each a value from 0 to 254.
		Thread.sleep(120);
		
		Canvas canvas = hodor.lockCanvas();
		if (canvas == null) continue;
		
		int rand = new Random().nextInt(255);
		int rand1 = new Random().nextInt(255);
		int rand2 = new Random().nextInt(255);
		canvas.drawARGB(255, rand, rand1, rand2);

		hodor.unlockCanvasAndPost(canvas);
	} catch (InterruptedException e) {
		e.printStackTrace();
	}
		}
	}

}

	public void onStop() {
		running=false;
		thread=null;
	}

	public void onResume() {
		 running=true;
		thread=new Thread(this);
		thread.start();
		
		
		
	}

	public void onPause() {
		running=false;
		thread=null;
	}

}
