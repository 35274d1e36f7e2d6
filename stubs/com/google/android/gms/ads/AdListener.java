// Stand-in for the Google Mobile Ads SDK (not served here): a listener that the stand-in never calls.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
