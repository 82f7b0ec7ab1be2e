// Stand-in for Google Mobile Ads' interstitial: loads as AdRequest says; shown, it is closed at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String unitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String unitId) {
		this.unitId = unitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// With no unit id, this load fails through the listener; the SDK throws instead.
		request.load(unitId, listener, () -> loaded = true);
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		listener.onAdClosed();
	}
}
