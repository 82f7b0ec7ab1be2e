/*
 * Holds one Google Analytics tracker, created lazily by prepareTracker and then used by the track
 * methods to send screen-view, event and timing hits. Every method locks on this instance, so
 * creating the tracker and sending hits never interleave. The track methods need prepareTracker to
 * have run first, because they use mTracker without checking it.
 */
package org.evnotro.unity;

import android.app.Activity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GA {
	private Tracker mTracker;

	public synchronized void prepareTracker(Activity activity, String trackerId) {
		if (mTracker == null) {
			// Create the tracker once; later calls keep the first one.
			GoogleAnalytics analytics = GoogleAnalytics
					.getInstance(activity.getApplicationContext());
			mTracker = analytics.newTracker(trackerId);
		}
	}

	public void trackScreen(String screen) {
		synchronized (this) {
			mTracker.setScreenName(screen);
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}
	
	public void trackEvent(String category, String action, String label,
			long value) {
		synchronized (this) {
			mTracker.send(new HitBuilders.EventBuilder().setCategory(category)
					.setAction(action).setLabel(label).setValue(value).build());
		}
	}

	public void trackTiming(String category, String name, String label,
			long value) {
		synchronized (this) {
			// The name argument is sent as the timing variable, alongside category, label and
			// value.
			mTracker.send(new HitBuilders.TimingBuilder().setCategory(category)
					.setValue(value).setVariable(name).setLabel(label).build());
		}
	}
}
