/*
 * Robolectric tests feed query strings to UnityBinder.HandleCommand and compare the log lines the
 * stubs write: ad replies under the tag Unity and analytics hits under GAv4. setUp gives each test
 * a running activity and fresh binder instances. run idles the main looper after each command so
 * that ad callbacks posted there by the stubs fire before the next command.
 */
package org.evnotro.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityBinderTest {
	/**
	 * Prefix of every ad reply as the UnityPlayer stub logs it: object, method, then the query.
	 */
	private static final String ADS = "UnityBinder HandleCommand ?cmd=GoogleAds.";
	/**
	 * Matches the stub's unit-id pattern, so loads with it succeed.
	 */
	private static final String GOOD = "&unitId=ca-app-pub-1/2";

	@Before
	public void setUp() {
		// setup() drives the activity through resume, so its content view exists for the banner.
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		// Fresh instances keep one test's binder state out of the next.
		GoogleAdsBinder.instance = new GoogleAdsBinder();
		GABinder.instance = new GABinder();
	}

	/** Sends each command as Unity does, then returns what was logged under the tag. */
	private static String run(String tag, String... commands) {
		for (String command : commands) {
			UnityBinder.HandleCommand(command);
			// Without idling, the stub's load callbacks would stay queued and log nothing yet.
			shadowOf(Looper.getMainLooper()).idle();
		}
		StringBuilder log = new StringBuilder();
		// The log covers the whole test, not just these commands, so a run with no commands reads
		// what earlier ones left.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			log.append(item.msg).append('\n');
		}
		return log.toString();
	}

	@Test
	public void interstitialLoadsThenShows() {
		// A good unit id loads; the stub closes a shown interstitial at once, so dismissal
		// follows.
		assertEquals(ADS + "interstitialDidReceiveAd\n" + ADS + "interstitialDidDismissScreen\n",
				run("Unity", "?cmd=GoogleAds.loadInter" + GOOD, "?cmd=GoogleAds.showInterstitial"));
	}

	@Test
	public void adErrorsReachUnity() {
		// Showing with nothing loaded logs the first onException, which is read back by the next
		// run.
		run("Unity", "?cmd=GoogleAds.showInterstitial");
		// Not idled, so this load's answer is still queued when the next run's show arrives,
		// giving a second onException before interstitialDidReceiveAd is logged.
		UnityBinder.HandleCommand("?cmd=GoogleAds.loadInter" + GOOD);
		assertEquals(ADS + "onException&msg=1\n" + ADS + "onException&msg=2\n" + ADS
				+ "interstitialDidReceiveAd\n" + ADS + "interstitialDidFailToReceiveAdWithError&reason=1\n"
				+ ADS + "adViewDidFailToReceiveAdWithError&reason=1\n", run("Unity",
				"?cmd=GoogleAds.showInterstitial", "?cmd=GoogleAds.loadInter", "?cmd=GoogleAds.loadBanner&unitId=x"));
	}

	@Test
	public void bannerStartsHiddenAndFollowsVisible() {
		// A successful banner load sends nothing to Unity.
		assertEquals("", run("Unity", "?cmd=GoogleAds.loadBanner" + GOOD));
		ViewGroup content = UnityPlayer.currentActivity.findViewById(android.R.id.content);
		// The banner is taken as the first child of the last view added to the content frame.
		View banner = ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		run("Unity", "?cmd=GoogleAds.setBannerVisible&visible=1");
		assertEquals(View.VISIBLE, banner.getVisibility());
		// visible=2 hides the banner again, so the value is read, not just its presence.
		run("Unity", "?cmd=GoogleAds.setBannerVisible&visible=2");
		assertEquals(View.INVISIBLE, banner.getVisibility());
		// A non-numeric value throws out of HandleCommand instead of being reported to Unity.
		assertThrows(NumberFormatException.class,
				() -> UnityBinder.HandleCommand("?cmd=GoogleAds.setBannerVisible&visible=yes"));
	}

	@Test
	public void firstPreparedTrackerSendsScreen() {
		// Only UA-1 was prepared, and the hit carries UA-1 even though trackScreen named UA-2.
		assertEquals("Hit: {&t=screenview, &tid=UA-1, &cd=Menu}\n",
				run("GAv4", "?cmd=GoogleAnalytics.prepareTracker&tracker=UA-1",
						"?cmd=GoogleAnalytics.trackScreen&screen=Menu&tracker=UA-2"));
	}

	@Test
	public void eventCarriesValuesSent() {
		// Level%201 arrives decoded as "Level 1"; the fields follow the builder's call order, then
		// &tid.
		assertEquals("Hit: {&t=event, &ec=Game, &ea=Start, &el=Level 1, &ev=3, &tid=UA-1}\n",
				run("GAv4", "?cmd=GoogleAnalytics.trackEvent&category=Game&action=Start"
						+ "&label=Level%201&value=3&tracker=UA-1"));
	}

	@Test
	public void eventValueIsParsedBeforeAnyHit() {
		// The bad value throws before any hit, so the GAv4 log below stays empty.
		assertThrows(NumberFormatException.class,
				() -> run("GAv4", "?cmd=GoogleAnalytics.trackEvent&value=x&tracker=UA-1"));
		assertEquals("", run("GAv4"));
	}

	@Test
	public void timingNameGoesToVariable() {
		// The parameter named variable lands in &utv; value 1250 goes to &utt.
		assertEquals("Hit: {&t=timing, &utc=Load, &utt=1250, &utv=Level, &utl=L, &tid=UA-1}\n",
				run("GAv4", "?cmd=GoogleAnalytics.trackTiming&category=Load&variable=Level"
						+ "&label=L&value=1250&tracker=UA-1"));
	}

	@Test
	public void unknownCommandChangesNothing() {
		// An unknown prefix reaches no handling, so the unparseable visible and value never throw.
		assertEquals("", run("Unity", "?cmd=Other.setBannerVisible&visible=x&value=x") + run("GAv4"));
	}
}
