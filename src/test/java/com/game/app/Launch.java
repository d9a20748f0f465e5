/*
 * Runs one JUnit test with no assertions. It starts the game, then makes one call to each main
 * AdInterface entry point, so the log shows the whole flow.
 */
package com.game.app;

import com.game.ad.AdInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (mvn -q test -Dtest=Launch): GameActivity starts as the launcher starts it,
 * then Unity's part calls AdInterface as the game would. The log goes to the console.
 */
public class Launch extends GameTestBase {

    @Test
    public void launch() {
        // Sends every Log call to standard output, UnityPlayer's messages included.
        ShadowLog.stream = System.out;
        start();
        idle(2000);
        AdInterface.showBanner(0);
        AdInterface.ShowRewardedVideo("level_1");
        AdInterface.showNative("1");
        AdInterface.hideNative();
        AdInterface.ShowInterstitial("1000001179");
        // Runs only the work already due; shows timed later than this never run.
        idle(0);
    }
}
