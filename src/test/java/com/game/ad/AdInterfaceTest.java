/*
 * Drives AdInterface after GameTestBase has started GameActivity and reads the results from what
 * appears. Reward outcomes show as UnityPlayer log lines, banner, feed and icon slots as tagged
 * views, and interstitials as the latest AlertDialog. Time moves only through idle on the main
 * looper, so each delayed show is checked just before and exactly at its due time. Turning the
 * network off before start makes the first loads fail, and turning it on again lets later loads
 * succeed.
 */
package com.game.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.android.boot.ad.AdInitCallback;
import com.game.ad.sdk.AdManager;
import com.game.app.GameTestBase;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

/** Unity's calls, as the game makes them once GameActivity has started. */
public class AdInterfaceTest extends GameTestBase {

    /**
     * The slot ids that the ad views carry as tags, which lets adView find them; FEED_1 and FEED_2
     * answer showNative "1" and "2".
     */
    private static final String BANNER = "1000001159";
    private static final String FEED_1 = "1000001158";
    private static final String FEED_2 = "1000005688";
    private static final String ICON = "1000003152";

    /**
     * Each UnitySendMessage writes one log line under UnityPlayer.TAG. This returns the last
     * line's message, or null when nothing has been logged since ShadowLog.clear.
     */
    private static String lastUnityMessage() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(UnityPlayer.TAG);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void rewardedVideoTellsUnityTheOutcome() throws Exception {
        start();
        AdInterface.ShowRewardedVideo("u1");
        assertEquals("EventSystem.set_horizontalAxis(reward_success)", lastUnityMessage());

        // Makes adManagerInstance answer onFailed from now on, so the next rewarded video is
        // expected to send reward_fail.
        AdInitCallback.adManagerInstance.fail = true;
        AdInterface.ShowRewardedVideo("u2");
        assertEquals("EventSystem.set_horizontalAxis(reward_fail)", lastUnityMessage());

        // Cleared so that a null from lastUnityMessage proves the next call sent Unity nothing.
        ShadowLog.clear();
        // Turns on the private static noAds by reflection. With it on, ShowRewardedVideo is
        // expected to return true without messaging Unity; GameTestBase resets the field before
        // the next test.
        Field noAds = AdInterface.class.getDeclaredField("noAds");
        noAds.setAccessible(true);
        noAds.setBoolean(null, true);
        assertTrue(AdInterface.ShowRewardedVideo("u3"));
        assertNull(lastUnityMessage());
    }

    @Test
    public void bannerShowsHidesAndComesBackEvery15s() {
        start();
        AdInterface.showBanner(0);
        assertTrue(shown(adView(BANNER)));
        AdInterface.hideBanner();
        assertFalse(shown(adView(BANNER)));

        // The banner is expected back 15000 ms after autoShowBanner: still hidden at 14000 ms and
        // shown at 15000 ms.
        AdInterface.autoShowBanner();
        idle(14000);
        assertFalse(shown(adView(BANNER)));
        idle(1000);
        assertTrue(shown(adView(BANNER)));
    }

    @Test
    public void interstitialShowsAndWaitsForItsTurn() {
        start();
        AdInterface.ShowInterstitial("1000001180");
        AlertDialog first = dialog();
        assertTrue(first.isShowing());

        // dialog returns the newest dialog, so assertSame shows that a second interstitial opened
        // nothing while the first was open.
        AdInterface.ShowInterstitial("1000001179");
        assertSame(first, dialog());

        // After the close, the same id again is expected to open nothing new, while the other id
        // opens a fresh dialog.
        press(DialogInterface.BUTTON_NEGATIVE);
        AdInterface.ShowInterstitial("1000001180");
        assertSame(first, dialog());
        AdInterface.ShowInterstitial("1000001179");
        assertNotSame(first, dialog());
    }

    @Test
    public void autoInterstitialShowsAfter100sUnlessStopped() {
        start();
        // Expected to open the interstitial at exactly 100000 ms, with no dialog at 99000 ms.
        AdManager.autoShowInterstitialAd();
        idle(99000);
        assertNull(dialog());
        idle(1000);
        assertTrue(dialog().isShowing());
        press(DialogInterface.BUTTON_NEGATIVE);

        // Started and stopped at once, so 100000 ms of idle must open nothing, and dialog still
        // returns the earlier, closed one.
        AdManager.autoShowInterstitialAd();
        AdManager.stopAutoInterstitialAd();
        AlertDialog before = dialog();
        idle(100000);
        assertSame(before, dialog());
    }

    @Test
    public void iconAdShowsAndIsAskedForAgain45sAfterAFailure() {
        // Offline during start so that the icon's first load fails, then online so that the retry
        // can succeed. The retry is expected at 45000 ms, with still no icon view at 44000 ms.
        network(false);
        start();
        network(true);
        assertNull(adView(ICON));
        idle(44000);
        assertNull(adView(ICON));
        idle(1000);
        assertTrue(shown(adView(ICON)));

        // Hiding and showing are expected to toggle the same view that the retry put on screen.
        AdInterface.hideIngameIconAd();
        assertFalse(shown(adView(ICON)));
        AdInterface.showInGameIconAd();
        assertTrue(shown(adView(ICON)));
    }

    @Test
    public void nativeShowsFeedOneOrTwoInPlaceOfTheBanner() {
        start();
        // The banner goes up first so the test can see the feed take its place and then give it
        // back.
        AdInterface.showBanner(0);
        AdInterface.showNative("1");
        assertFalse(shown(adView(BANNER)));
        assertTrue(shown(adView(FEED_1)));
        assertFalse(shown(adView(FEED_2)));

        // Showing feed 2 while feed 1 is up is expected to make feed 2 visible; feed 1's state is
        // not checked here.
        AdInterface.showNative("2");
        assertTrue(shown(adView(FEED_2)));

        // Hiding the native ad is expected to hide both feed slots and show the banner again.
        AdInterface.hideNative();
        assertFalse(shown(adView(FEED_1)));
        assertFalse(shown(adView(FEED_2)));
        assertTrue(shown(adView(BANNER)));
    }

    @Test
    public void aFailedFeedBringsTheBannerBack() {
        // The offline start makes the first loads fail; going back online lets showBanner load and
        // show.
        network(false);
        start();
        network(true);
        AdInterface.showBanner(0);
        assertTrue(shown(adView(BANNER)));

        // Offline again, so feed 1 cannot load and no view is ever added for its slot, and the
        // banner must stay shown.
        network(false);
        AdInterface.showNative("1");
        assertNull(adView(FEED_1));
        assertTrue(shown(adView(BANNER)));
    }
}
