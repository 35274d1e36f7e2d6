package app.spider.snow.partylight;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts a PartyLight_triang and forwards lifecycle calls so its drawing thread runs only while resumed.
 */
public class StorbeScreenActivity extends Activity {
	PartyLight_triang storbe;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		storbe = new PartyLight_triang(this);
		setContentView(storbe);
	}

	@Override
	protected void onPause() {
		// Forwarded before super.onPause, as in the other screens; the test checks that drawing
		// stops after the pause.
		storbe.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		storbe.onStop();
	}

	@Override
	protected void onResume() {
		storbe.onResume();
		super.onResume();
	}
}
