/*
 * Calls AdManager's reward and full-screen videos directly. Calls records every RewardCallback
 * call as a string, so both the order and the count can be compared as one list. A test idles
 * after start when it needs the videos loaded and skips that wait when it wants to see the
 * not-ready failure.
 */
package com.game.ad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.game.app.GameTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The full-screen videos, once GameActivity has started and their first load (2000 ms) is in. */
public class AdManagerTest extends GameTestBase {

    /**
     * Adds "close true", "close false" or "fail" in the order the calls arrive.
     */
    private static class Calls implements RewardCallback {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onClose(boolean isSuccess) {
            calls.add("close " + isSuccess);
        }

        @Override
        public void onFail() {
            calls.add("fail");
        }
    }

    @Test
    public void fullVideoWaitsWhileBusyAndDropsARepeat() {
        start();
        idle(2000);
        // The reward dialog is still open, so the full video is expected to open nothing yet.
        AdManager.showRewardVideoAd2("1000003444", new Calls());
        AlertDialog reward = dialog();
        AdManager.showFullVideoAd();
        assertSame(reward, dialog());

        // Closing the reward dialog with its negative button lets the next full video open its own
        // dialog.
        press(DialogInterface.BUTTON_NEGATIVE);
        AdManager.showFullVideoAd();
        AlertDialog full = dialog();
        assertNotSame(reward, full);
        assertTrue(full.isShowing());

        // After that dialog closes, one more full video is expected to open nothing, so the repeat
        // is dropped.
        press(DialogInterface.BUTTON_NEGATIVE);
        AdManager.showFullVideoAd();
        assertSame(full, dialog());
    }

    @Test
    public void rewardVideosTellWhetherTheyWereWatched() throws InterruptedException {
        start();
        idle(2000);
        Calls first = new Calls();
        AdManager.showRewardVideoAd("1000001162", first);
        // The positive button stands for watching to the end and should give exactly one close
        // true.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("close true"), first.calls);

        // Thread.sleep moves the wall clock, which idle does not; the next show of the same slot
        // is expected to work only after this pause.
        Thread.sleep(3100);
        Calls early = new Calls();
        AdManager.showRewardVideoAd("1000001162", early);
        // Closing without watching is expected to give close false.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("close false"), early.calls);

        Calls second = new Calls();
        AdManager.showRewardVideoAd2("1000003444", second);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("close false"), second.calls);
    }

    @Test
    public void rewardVideosFailWhenNotReadyAndDropARepeat() {
        // No idle after start, so the videos have not loaded and the first show is expected to
        // fail.
        start();
        Calls first = new Calls();
        AdManager.showRewardVideoAd("1000001162", first);
        assertEquals(List.of("fail"), first.calls);
        Calls repeat = new Calls();
        // The same slot asked for again at once is expected to make no call at all, not even fail.
        AdManager.showRewardVideoAd("1000001162", repeat);
        assertEquals(List.of(), repeat.calls);

        Calls second = new Calls();
        AdManager.showRewardVideoAd2("1000003444", second);
        assertEquals(List.of("fail"), second.calls);
        // Neither failed show may have opened a dialog.
        assertNull(dialog());
    }
}
