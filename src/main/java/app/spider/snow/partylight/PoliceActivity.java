package app.spider.snow.partylight;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts a PolicelightEfect and forwards lifecycle calls so its drawing thread runs only while resumed.
 */
public class PoliceActivity extends Activity {
	PolicelightEfect police;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		police = new PolicelightEfect(this);
		setContentView(police);
	}

	@Override
	protected void onPause() {
		// Forwarded ahead of super.onPause; EffectScreensTest checks that no new colour is drawn
		// once the pause has settled.
		police.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		police.onStop();
	}

	@Override
	protected void onResume() {
		police.onResume();
		super.onResume();
	}
}
