package org.evnotro.unity;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GoogleAds {
	private InterstitialAd interAd;
	private AdView adView;

	/**
	 * Each call replaces interAd with a new one, so showInter only sees the most recent load.
	 */
	public void loadInter(Activity act, String unitId,
			final AdListener callback) {
		interAd = new InterstitialAd(act);
		interAd.setAdUnitId(unitId);
		interAd.setAdListener(callback);

		AdRequest adReq = new AdRequest.Builder().build();
		interAd.loadAd(adReq);
	}

	/**
	 * The binder runs this on the UI thread and sends any nonzero code to Unity.
	 */
	public int showInter() {
		// 1: not created, 2: not loaded yet, 0: shown
		if (interAd == null) {
			return 1;
		}
		else if (!interAd.isLoaded()) {
			return 2;
		}
		// normal condition.
		else {
			interAd.show();
		}
		return 0;
	}

	/**
	 * Each call replaces adView and adds another full-screen layout. setBannerVisible only reaches
	 * the newest banner.
	 */
	public void loadBanner(Activity act, String unitId,
			final AdListener callback) {
		// The banner starts hidden until setBannerVisible is called.
		adView = new AdView(act);
		adView.setVisibility(View.INVISIBLE);

		adView.setAdUnitId(unitId);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdListener(callback);

		// Initiate a generic request to load it with an ad.
		AdRequest adReq = new AdRequest.Builder().build();
		adView.loadAd(adReq);

		LinearLayout layout = new LinearLayout(act);
		// Put the AdView at the bottom of a full-screen layout over the
		// activity's UI.
		layout.setOrientation(LinearLayout.VERTICAL);
		// The layout is full-screen, so BOTTOM gravity keeps the banner on the bottom edge.
		layout.setGravity(Gravity.BOTTOM);
		layout.addView(adView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		act.addContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Calling this before loadBanner throws NullPointerException on adView.
	 */
	public void setBannerVisible(boolean visible) {
		adView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}
}
