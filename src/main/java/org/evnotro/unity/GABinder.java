/*
 * Routes Unity analytics commands, chosen by their cmd string, to the GA object of one shared
 * binder. Each parameter is read by name through UnityBinder.GetValue. Every tracking command
 * calls prepareTracker before sending, so any command may arrive first. Commands that match no
 * case do nothing.
 */
package org.evnotro.unity;

import android.net.UrlQuerySanitizer;

import com.unity3d.player.UnityPlayer;

import java.util.List;

public class GABinder {
	/**
	 * HandleCommand is static and always works through this instance's GA, so every command shares
	 * one tracker.
	 */
	public static GABinder instance = new GABinder();
	private GA ga = new GA();

	public static void HandleCommand(String cmd,
			List<UrlQuerySanitizer.ParameterValuePair> params) {
		switch (cmd) {
		case "GoogleAnalytics.prepareTracker": {
			String tracker = UnityBinder.GetValue(params, "tracker");
			instance.ga.prepareTracker(UnityPlayer.currentActivity, tracker);
			break;
		}
		case "GoogleAnalytics.trackScreen": {
			String screen = UnityBinder.GetValue(params, "screen");
			String tracker = UnityBinder.GetValue(params, "tracker");
			// Only the first prepareTracker call creates the tracker, so this tracker id is
			// ignored after the first command.
			instance.ga.prepareTracker(UnityPlayer.currentActivity, tracker);
			instance.ga.trackScreen(screen);
			break;
		}
		case "GoogleAnalytics.trackEvent": {
			String category = UnityBinder.GetValue(params, "category");
			String action = UnityBinder.GetValue(params, "action");
			String label = UnityBinder.GetValue(params, "label");
			// Parsing happens before prepareTracker, so a non-numeric value such as "12.5" throws
			// NumberFormatException and no hit is sent.
			long value = Long.parseLong(UnityBinder.GetValue(params, "value"));
			String tracker = UnityBinder.GetValue(params, "tracker");
			instance.ga.prepareTracker(UnityPlayer.currentActivity, tracker);
			instance.ga.trackEvent(category, action, label, value);
			break;
		}
		case "GoogleAnalytics.trackTiming": {
			String category = UnityBinder.GetValue(params, "category");
			// Unity sends the timing name under the key "variable".
			String name = UnityBinder.GetValue(params, "variable");
			String label = UnityBinder.GetValue(params, "label");
			long value = Long.parseLong(UnityBinder.GetValue(params, "value"));
			String tracker = UnityBinder.GetValue(params, "tracker");
			instance.ga.prepareTracker(UnityPlayer.currentActivity, tracker);
			instance.ga.trackTiming(category, name, label, value);
			break;
		}
		}

	}

}
