package app.spider.snow.partylight;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts a ColorlightEfect and forwards lifecycle calls so its drawing thread runs only while resumed.
 */
public class StorbeColorActivity extends Activity {
	ColorlightEfect color;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		color = new ColorlightEfect(this);
		setContentView(color);
	}

	@Override
	protected void onPause() {
		// The effect pauses ahead of the activity; the tests expect its drawing to stop within 400
		// ms of onPause.
		color.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		color.onStop();
	}

	@Override
	protected void onResume() {
		color.onResume();
		super.onResume();
	}
}
