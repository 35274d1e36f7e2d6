package app.spider.snow.partylight;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A SurfaceView holder whose Surface is valid (Robolectric's own has none) and whose Canvas records
 * each change of the colour that drawARGB fills it with.
 */
class RecordingHolder extends ShadowSurfaceView.FakeSurfaceHolder {
	private final List<Integer> colors = new ArrayList<>();
	/**
	 * Starts true so that only the first lockCanvas returns null; getAndSet keeps this so across
	 * threads.
	 */
	private final AtomicBoolean gone = new AtomicBoolean(true);
	private final Surface surface = new Surface(new SurfaceTexture(false));
	/**
	 * Only drawARGB is recorded; other draw calls leave no trace.
	 */
	private final Canvas canvas = new Canvas() {
		@Override
		public void drawARGB(int a, int r, int g, int b) {
			record(Color.argb(a, r, g, b));
		}
	};

	private synchronized void record(int color) {
		// Repeats of the last colour are dropped: black, black, white is stored as [black, white].
		if (colors.isEmpty() || colors.get(colors.size() - 1) != color) {
			colors.add(color);
		}
	}

	synchronized List<Integer> colors() {
		// The copy is taken under the lock, so the test can read while the drawing thread records.
		return new ArrayList<>(colors);
	}

	@Override
	public Surface getSurface() {
		return surface;
	}

	/** The first lock finds the surface gone, as when a pause comes between isValid and lockCanvas. */
	@Override
	public Canvas lockCanvas() {
		return gone.getAndSet(false) ? null : canvas;
	}
}
