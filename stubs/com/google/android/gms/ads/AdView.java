// Stand-in for Google Mobile Ads' banner view: a real, empty View that loads as AdRequest says.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private String unitId;
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String unitId) {
		this.unitId = unitId;
	}

	/**
	 * Ignored here; the SDK's AdView requires a size before loadAd.
	 */
	public void setAdSize(AdSize size) {}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// With no unit id, this load fails through the listener; the SDK throws instead.
		request.load(unitId, listener, () -> {});
	}
}
