/*
 * Every query string from Unity goes through UrlQuerySanitizer, and the cmd and full parameter
 * list are offered to GABinder and then GoogleAdsBinder. GetValue is their shared lookup, and
 * sendToUnity carries replies back through UnityPlayer.
 */
package org.evnotro.unity;

import android.net.UrlQuerySanitizer;

import com.unity3d.player.UnityPlayer;

import java.util.List;

/**
 * Unity's entry point: parses a query string and hands its cmd and URL-decoded parameters to both
 * binders. Replies go back to Unity as query strings too.
 */
public class UnityBinder {

	public static void HandleCommand(String query) {
		UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
		// Without this, every parameter, cmd included, would be dropped, since none is registered.
		sanitizer.setAllowUnregisteredParamaters(true);
		// This sanitizer accepts every character except NUL.
		sanitizer.setUnregisteredParameterValueSanitizer(UrlQuerySanitizer
				.getAllButNulLegal());
		sanitizer.parseUrl(query);
		// Null when the query has no cmd.
		String cmd = sanitizer.getValue("cmd");
		List<UrlQuerySanitizer.ParameterValuePair> params = sanitizer
				.getParameterList();
		GABinder.HandleCommand(cmd, params);
		GoogleAdsBinder.HandleCommand(cmd, params);
	}

	public static String GetValue(
			List<UrlQuerySanitizer.ParameterValuePair> params, String key) {
		for (UrlQuerySanitizer.ParameterValuePair pair : params) {
			// The list keeps repeated keys, so the first one wins; the method returns null when
			// the key is absent.
			if (pair.mParameter.equals(key)) {
				return pair.mValue;
			}
		}
		return null;
	}

	public static void sendToUnity(String msg) {
		UnityPlayer.UnitySendMessage("UnityBinder", "HandleCommand", msg);
	}
}
