// Stand-in for Google Mobile Ads' request, with no ad server: an AdMob-style unit id loads, any other fails.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

	/** Answers later on the main looper; loaded runs just before onAdLoaded. */
	void load(String unitId, AdListener listener, Runnable loaded) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (unitId != null && unitId.matches("ca-app-pub-\\d+/\\d+")) {
				loaded.run();
				listener.onAdLoaded();
			} else {
				listener.onAdFailedToLoad(1); // invalid request
			}
		});
	}
}
