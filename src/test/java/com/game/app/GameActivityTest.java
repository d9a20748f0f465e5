/*
 * Checks what GameActivity's start and Back, and AdManager.showSplash, leave behind. These are the
 * static activity, a hidden banner view, the switches from the custom data, the floating-ball
 * service with its window, the quit prompt and the splash activity. The custom data is set on
 * HNCUnionSDK before start because the activity asks for it during onCreate. Robolectric records
 * started services and activities without running them, so the tests build them by hand from the
 * recorded intents.
 */
package com.game.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.game.ad.sdk.AdManager;
import com.game.ad.sdk.CustomEvents;
import com.game.ad.sdk.GameSplashActivity;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.unity3d.player.FloatingBallService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.security.Permission;

public class GameActivityTest extends GameTestBase {

    @Test
    public void startSetsUpAdsSwitchesAndBall() {
        // AD_6 is set to 5 so that the value read can be told apart from its default of 30.
        HNCUnionSDK.setCustomData("{\"AD_6\":5}");
        start();

        assertSame(activity, GameActivity.mActivity);
        // After start alone, the banner view is expected to exist but stay GONE.
        View banner = adView("1000001159");
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(5, CustomEvents.getEventSwitch("AD_6"));

        Intent ball = shadowOf(activity).getNextStartedService();
        assertEquals(FloatingBallService.class.getName(), ball.getComponent().getClassName());
        // The service is built and created from the recorded intent, and its window manager should
        // then hold an ImageView, the ball.
        FloatingBallService service = Robolectric.buildService(FloatingBallService.class, ball).create().get();
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(windows.getViews().stream().anyMatch(v -> v instanceof ImageView));
    }

    @Test
    public void switchesMissingFromTheDataReadTheirDefaults() {
        // Only AD_3 is present, so AD_6 and AD_10 read their defaults of 30 and 0.
        HNCUnionSDK.setCustomData("{\"AD_3\":7}");
        start();
        assertEquals(30, CustomEvents.getEventSwitch("AD_6"));
        assertEquals(0, CustomEvents.getEventSwitch("AD_10"));
        assertEquals(7, CustomEvents.getEventSwitch("AD_3"));
    }

    @Test
    public void backAsksAndOnlyQuitEndsTheGame() {
        start();
        // The first Back is answered with the negative button, which must leave the activity
        // running.
        activity.onBackPressed();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // System.exit would end the JVM running the tests, so checkExit turns it into a
        // SecurityException. checkPermission is empty so that putting the manager back to null is
        // allowed.
        SecurityManager refuseExit = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(refuseExit);
        boolean exited = false;
        try {
            // The quit answer is expected to reach System.exit, which surfaces here as the
            // exception, and to leave the activity finishing.
            press(DialogInterface.BUTTON_POSITIVE);
        } catch (SecurityException e) {
            exited = true;
        } finally {
            // Reset in finally so that later tests run with no security manager, even when the
            // press fails.
            System.setSecurityManager(null);
        }
        assertTrue(exited);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashOpensOverTheGameAndCloses() {
        start();
        AdManager.showSplash();
        // showSplash is expected to start GameSplashActivity from the game activity, and the
        // recorded intent is then launched by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameSplashActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<GameSplashActivity> splash = Robolectric.buildActivity(GameSplashActivity.class, intent).setup();
        assertFalse(splash.get().isFinishing());
        // The splash finishes once the main looper has advanced 2000 ms.
        idle(2000);
        assertTrue(splash.get().isFinishing());
    }
}
