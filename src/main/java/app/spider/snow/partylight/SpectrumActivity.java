/*
 * Shows a full-screen SpectrumEffet and forwards onPause, onStop and onResume to it, so its
 * drawing thread runs only while the activity is in the foreground.
 */
package app.spider.snow.partylight;

import android.app.Activity;
import android.os.Bundle;

public class SpectrumActivity extends Activity{
	SpectrumEffet spectre;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		spectre= new SpectrumEffet(this);
		setContentView(spectre);
	}
	@Override
	protected void onPause() {
		spectre.onPause();
		super.onPause();
	}
@Override
protected void onStop() {
	super.onStop();
	spectre.onStop();
}
@Override
protected void onResume() {
	spectre.onResume();
	super.onResume();
}
	
	
}
