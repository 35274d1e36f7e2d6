package app.spider.snow.partylight;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

/**
 * Hosts a Tapesurface and forwards lifecycle calls so its drawing thread runs only while resumed.
 */
public class TapeToStorbe extends Activity {
	Tapesurface tape;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tape = new Tapesurface(this);
		setContentView(tape);
	}

	@Override
	protected void onPause() {
		tape.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		tape.onStop();
	}

	@Override
	protected void onResume() {
		tape.onResume();
		super.onResume();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Each touch down gives one white frame and one flash.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Only a down sets the flag, so holding or dragging a finger gives no further flashes.
			tape.touched = true;
		}
		// Every event is consumed, so the rest of each gesture is delivered here as well.
		return true;
	}
}
