/*
 * Drives each effect screen through Robolectric: the activity is created, its view's hodor field
 * is pointed at a RecordingHolder, and start and resume let the view's thread draw for a set
 * number of milliseconds. The recorded colour changes are checked against a fixed cycle or for
 * opacity, then pauseAndCheckItStops pauses the screen and checks that no new colour arrives. The
 * holder must be set between create and resume, before the thread draws.
 */
package app.spider.snow.partylight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** Each screen's effect as its own thread draws it, and that the thread stops drawing after onPause. */
@RunWith(RobolectricTestRunner.class)
public class EffectScreensTest {
	private static final String TORCH = Camera.Parameters.FLASH_MODE_TORCH;
	private final RecordingHolder holder = new RecordingHolder();

	/**
	 * Returns a copy of the colour changes taken after the wait, so drawing that goes on later
	 * does not alter the returned list.
	 */
	private List<Integer> resumeFor(ActivityController<?> screen, long millis) throws InterruptedException {
		screen.start().resume();
		Thread.sleep(millis);
		return holder.colors();
	}

	private void pauseAndCheckItStops(ActivityController<?> screen) throws InterruptedException {
		screen.pause();
		Thread.sleep(400); // the thread ends its current round
		// Colours are counted only after the 400 ms grace period; any change recorded in the next
		// 300 ms makes the sizes differ and fails.
		int drawn = holder.colors().size();
		Thread.sleep(300);
		assertEquals("drawing goes on after onPause", drawn, holder.colors().size());
	}

	private void assertCycles(List<Integer> colors, Integer... cycle) {
		// The holder keeps only changes of colour, so at least two full cycles must show: for a
		// three-colour cycle that means six entries.
		assertTrue(colors.toString(), colors.size() >= 2 * cycle.length);
		for (int i = 0; i < colors.size(); i++) {
			// Entry i must equal cycle[i mod length]: with blue, white, red, entry 4 must be
			// white, and the first recorded colour must be the cycle's first.
			assertEquals("frame " + i, cycle[i % cycle.length], colors.get(i));
		}
	}

	private void assertChangingOpaqueColors(List<Integer> colors) {
		assertTrue(colors.toString(), colors.size() >= 3);
		for (int color : colors) {
			// Only alpha is checked because these colours are not fixed; since no two neighbouring
			// entries are equal, three entries mean at least two changes.
			assertEquals(255, Color.alpha(color));
		}
	}

	@Test
	public void policeLightsFlashBlueWhiteRed() throws InterruptedException {
		ActivityController<PoliceActivity> screen = Robolectric.buildActivity(PoliceActivity.class).create();
		screen.get().police.hodor = holder;
		assertCycles(resumeFor(screen, 700), Color.BLUE, Color.WHITE, Color.RED);
		pauseAndCheckItStops(screen);
	}

	@Test
	public void colorStrobeDrawsChangingOpaqueColors() throws InterruptedException {
		ActivityController<StorbeColorActivity> screen = Robolectric.buildActivity(StorbeColorActivity.class).create();
		screen.get().color.hodor = holder;
		assertChangingOpaqueColors(resumeFor(screen, 500));
		pauseAndCheckItStops(screen);
	}

	@Test
	public void screenStrobeAlternatesBlackAndWhite() throws InterruptedException {
		ActivityController<StorbeScreenActivity> screen = Robolectric.buildActivity(StorbeScreenActivity.class).create();
		screen.get().storbe.hodor = holder;
		assertCycles(resumeFor(screen, 400), Color.BLACK, Color.WHITE);
		pauseAndCheckItStops(screen);
	}

	@Test
	public void spectrumDrawsChangingOpaqueColors() throws InterruptedException {
		ActivityController<SpectrumActivity> screen = Robolectric.buildActivity(SpectrumActivity.class).create();
		screen.get().spectre.hodor = holder;
		assertChangingOpaqueColors(resumeFor(screen, 600));
		pauseAndCheckItStops(screen);
	}

	@Test
	public void ledStrobeFlashesTheScreenAndTheFlash() throws InterruptedException {
		ActivityController<LedStorebeActivity> screen = Robolectric.buildActivity(LedStorebeActivity.class).create();
		screen.get().view.hodor = holder;
		assertCycles(resumeFor(screen, 400), Color.WHITE, Color.BLACK);
		assertEquals(TORCH, LedStorebeActivity.cam.getParameters().getFlashMode());
		pauseAndCheckItStops(screen);

		screen.get().run(); // a strobe thread that starts only after the pause
		screen.resume(); // opens the camera again with the flash off, then strobes it
		Thread.sleep(200);
		assertEquals(TORCH, LedStorebeActivity.cam.getParameters().getFlashMode());
		screen.pause();
	}

	@Test
	public void tapToStrobeGivesOneFlashATouch() throws InterruptedException {
		// The menu is set up first and the screen is built from the intent its tap-to-strobe
		// button sends.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.button_tapetostorbe).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		ActivityController<TapeToStorbe> screen = Robolectric.buildActivity(TapeToStorbe.class, intent).create();
		screen.get().tape.hodor = holder;
		Camera.Parameters flash = MainActivity.mycam.getParameters();
		// The first lockCanvas returns null, yet one black frame must still follow, and the flash
		// must not be torch before any touch.
		assertEquals(Arrays.asList(Color.BLACK), resumeFor(screen, 100));
		assertNotEquals(TORCH, flash.getFlashMode());

		screen.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		Thread.sleep(200);
		// One touch gives exactly one white frame between blacks; a second white would show as
		// further entries.
		assertEquals(Arrays.asList(Color.BLACK, Color.WHITE, Color.BLACK), holder.colors());
		assertEquals(TORCH, flash.getFlashMode());
		pauseAndCheckItStops(screen);
	}
}
