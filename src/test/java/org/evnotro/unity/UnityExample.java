/*
 * Replays a file of Unity query strings through UnityBinder under Robolectric and prints
 * everything logged. The binder instances are not reset, so state carries from one line to the
 * next.
 */
package org.evnotro.unity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Unity's part: sends each line of the file named by -Dcommands to the plug-in and prints the log.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
	@Test
	public void run() throws Exception {
		// Log lines from the stub replies and hits go to standard output as they are written.
		ShadowLog.stream = System.out;
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		// Without -Dcommands, Paths.get receives null and throws.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("commands")))) {
			UnityBinder.HandleCommand(line);
			// Lets queued ad callbacks log before the next line.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
