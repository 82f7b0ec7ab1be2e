/*
 * Routes Unity ad commands to one shared GoogleAds object and runs each ad call on the activity's
 * UI thread through runOnUiThread, as Android views require. Listener callbacks are sent back to
 * Unity as query-string commands through UnityBinder.sendToUnity. loadInter must come before
 * showInterstitial, and loadBanner before setBannerVisible.
 */
package org.evnotro.unity;

import android.net.UrlQuerySanitizer;

import com.google.android.gms.ads.AdListener;
import com.unity3d.player.UnityPlayer;

import java.util.List;

public class GoogleAdsBinder {

	/**
	 * gad keeps the current interstitial and banner between commands.
	 */
	public static GoogleAdsBinder instance = new GoogleAdsBinder();
	public GoogleAds gad = new GoogleAds();

	public static void HandleCommand(String cmd,
			List<UrlQuerySanitizer.ParameterValuePair> params) {
		switch (cmd) {
		case "GoogleAds.loadInter": {

			// Read on the calling thread and made final so the UI-thread Runnable can capture it.
			final String unitId = UnityBinder.GetValue(params, "unitId");
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Each load replaces the interstitial held by GoogleAds, and its listener
					// forwards load, failure, leave and close events.
					instance.gad.loadInter(UnityPlayer.currentActivity, unitId,
							new AdListener() {
								@Override
								public void onAdLoaded() {
									UnityBinder
											.sendToUnity("?cmd=GoogleAds.interstitialDidReceiveAd");
								}

								@Override
								public void onAdFailedToLoad(int errorCode) {
									// The SDK error code is appended unchanged, so an errorCode of
									// 3 arrives as reason=3.
									UnityBinder
											.sendToUnity("?cmd=GoogleAds.interstitialDidFailToReceiveAdWithError&reason="
													+ errorCode);
								}

								@Override
								public void onAdLeftApplication() {
									UnityBinder
											.sendToUnity("?cmd=GoogleAds.onAdLeftApplication");
								}

								@Override
								public void onAdClosed() {
									UnityBinder
											.sendToUnity("?cmd=GoogleAds.interstitialDidDismissScreen");
								}
							});
				}
			});
			break;
		}
		case "GoogleAds.showInterstitial": {
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					int err = instance.gad.showInter();

					// A nonzero result (1: no interstitial created, 2: not loaded yet) is
					// forwarded as msg, such as msg=2. Success sends nothing here.
					if (err != 0) {
						UnityBinder
								.sendToUnity("?cmd=GoogleAds.onException&msg="
										+ err);
					}
				}
			});

			break;
		}
		case "GoogleAds.loadBanner": {

			final String unitId = UnityBinder.GetValue(params, "unitId");
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Only banner load failures are reported. Each call also adds a new overlay
					// layout to the activity.
					instance.gad.loadBanner(UnityPlayer.currentActivity,
							unitId, new AdListener() {
								@Override
								public void onAdFailedToLoad(int errorCode) {
									UnityBinder
											.sendToUnity("?cmd=GoogleAds.adViewDidFailToReceiveAdWithError&reason="
													+ errorCode);
								}
							});
				}
			});
			break;
		}
		case "GoogleAds.setBannerVisible": {

			// Only 1 shows the banner, and any other integer hides it. A non-numeric value throws
			// here, on the caller's thread, before anything is scheduled.
			final int visible = Integer.parseInt(UnityBinder.GetValue(params, "visible"));
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					instance.gad.setBannerVisible(visible == 1);
				}

			});

			break;
		}
		}
	}
}
