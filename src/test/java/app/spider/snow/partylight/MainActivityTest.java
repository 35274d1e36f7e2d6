/*
 * Checks the main menu against Robolectric's shadow camera and package manager: that it opens the
 * camera with the flash off and preview running, what happens when the camera is busy or no flash
 * is reported, the torch button's states across leaving and returning, the disco strobe's start
 * and stop, and that each button starts its screen or store page. MainActivity.mycam is read as a
 * static field after each launch.
 */
package app.spider.snow.partylight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String OFF = Camera.Parameters.FLASH_MODE_OFF;
	private static final String TORCH = Camera.Parameters.FLASH_MODE_TORCH;

	private MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Polls about every 5 ms until the deadline and returns true at the first success; with 300 ms
	 * that gives roughly sixty checks, and with 0 it returns false without calling the condition.
	 */
	private static boolean within(long millis, BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(5)) {
			if (condition.getAsBoolean()) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void mainMenuOpensTheCameraWithTheFlashOffAndPreviewRunning() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		assertNotNull(controller.get().findViewById(R.id.activity_main));
		Camera camera = MainActivity.mycam;
		assertEquals(OFF, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isPreviewing());

		controller.pause().stop().destroy();
		// Destroying the menu must release the camera it opened.
		assertTrue(shadowOf(camera).isReleased());
	}

	/** A camera that another app holds. */
	@Implements(Camera.class)
	public static class ShadowBusyCamera extends ShadowCamera {
		@Implementation
		protected static Camera open() {
			// Every open fails, as when the camera is taken, so the menu gets no camera.
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	@Test
	@Config(shadows = ShadowBusyCamera.class)
	public void withTheCameraBusyTheMenuAndTapToStrobeStillOpen() {
		// Cleared so that no camera object sits in the static field before this launch.
		MainActivity.mycam = null;
		launch();
		// The failed open must end with a dialog on screen, and the launch must not throw.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Passes only if creating the tap-to-strobe screen without a camera throws nothing.
		Robolectric.buildActivity(TapeToStorbe.class).create();
	}

	@Test
	public void withoutAFlashADialogSaysSoAndWithOneNoneShows() {
		launch();
		// Robolectric reports no flash feature by default, so this launch shows the alert.
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(alert.isShowing());
		assertEquals("Your device doesn't support flash light!",
				((TextView) alert.findViewById(android.R.id.message)).getText().toString());
		assertEquals("OK", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

		// Clearing the latest dialog makes the null check below apply only to the second launch.
		ShadowDialog.reset();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		launch();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void torchButtonTurnsTheFlashOnThenOff() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		ImageButton torch = main.findViewById(R.id.torche_button);
		torch.performClick();
		assertEquals(TORCH, MainActivity.mycam.getParameters().getFlashMode());
		assertTrue(shadowOf(MainActivity.mycam).isPreviewing());
		assertEquals(R.drawable.torche_on, shadowOf(torch.getDrawable()).getCreatedFromResId());

		torch.performClick();
		// The second tap stops the preview; the flash mode itself is not checked here.
		assertFalse(shadowOf(MainActivity.mycam).isPreviewing());
		assertEquals(R.drawable.torche_off, shadowOf(torch.getDrawable()).getCreatedFromResId());

		torch.performClick();
		assertTrue(shadowOf(MainActivity.mycam).isPreviewing());
		// leaving with the torch on turns it off; coming back turns it on again
		controller.pause().stop();
		assertFalse(shadowOf(MainActivity.mycam).isPreviewing());
		controller.restart().start().resume();
		assertTrue(shadowOf(MainActivity.mycam).isPreviewing());
		assertEquals(TORCH, MainActivity.mycam.getParameters().getFlashMode());
	}

	@Test
	public void discoStrobesTheFlashUntilPressedAgain() throws InterruptedException {
		MainActivity main = launch();
		Camera.Parameters flash = MainActivity.mycam.getParameters();
		main.findViewById(R.id.button_disco).performClick();
		// Robolectric's camera shares one Parameters object: each "on" of the strobe sets it to torch.
		for (int i = 0; i < 3; i++) {
			flash.setFlashMode(OFF);
			assertTrue("flash " + i, within(1000, () -> TORCH.equals(flash.getFlashMode())));
		}

		main.findViewById(R.id.button_disco).performClick();
		// Gives the strobe thread time to end its last round before the flash is forced off once
		// more.
		Thread.sleep(150);
		flash.setFlashMode(OFF);
		// With the strobe stopped nothing sets torch again within 300 ms, and the preview stays
		// stopped.
		assertFalse(within(300, () -> TORCH.equals(flash.getFlashMode())));
		assertFalse(shadowOf(MainActivity.mycam).isPreviewing());
	}

	@Test
	public void riddlesButtonOpensTheStorePage() {
		MainActivity main = launch();
		main.findViewById(R.id.button_riddles).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=app.spider.genierddles"),
				intent.getData());
	}

	@Test
	public void eachScreenButtonStartsItsScreen() {
		MainActivity main = launch();
		int[] buttons = { R.id.button_police, R.id.button_color, R.id.button_storbe, R.id.button_Spectre,
				R.id.button_ledstorbe, R.id.button_tapetostorbe };
		Class<?>[] screens = { PoliceActivity.class, StorbeColorActivity.class, StorbeScreenActivity.class,
				SpectrumActivity.class, LedStorebeActivity.class, TapeToStorbe.class };
		// Buttons and screens pair by index; getNextStartedActivity takes each intent off the
		// queue, so each click is matched with its own screen.
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
