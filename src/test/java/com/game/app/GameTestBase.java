/*
 * The base of the Robolectric tests. Before each test, resetStatics wipes the static state of
 * AdManager and AdInterface and puts back HNCUnionSDK's custom data and the fail flag. start then
 * builds GameActivity through its lifecycle. The helpers move the main looper's clock, switch the
 * network, and find ad views and the newest AlertDialog, so the tests read their results from what
 * is on screen.
 */
package com.game.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.android.boot.ad.AdInitCallback;
import com.game.ad.AdInterface;
import com.game.ad.sdk.AdCallBack;
import com.game.ad.sdk.AdManager;
import com.hn.union.hnu.pub.HNCUnionSDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

/**
 * Starts GameActivity as the launcher does, on a process whose static ad state is new: Robolectric
 * keeps static fields from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    /**
     * Set by start and null until then, so adView needs start to have been called first.
     */
    protected GameActivity activity;

    @Before
    public void resetStatics() throws Exception {
        // Reads every declared field, private ones included, so any new static state in these two
        // classes is reset without a change here.
        for (Class<?> c : new Class<?>[] {AdManager.class, AdInterface.class}) {
            for (Field f : c.getDeclaredFields()) {
                Class<?> t = f.getType();
                int m = f.getModifiers();
                // Final fields cannot be set. Handler, Runnable and AdCallBack fields are skipped,
                // so those objects carry over from one test to the next.
                if (!Modifier.isStatic(m) || Modifier.isFinal(m) || f.isSynthetic()
                        || t == Handler.class || t == Runnable.class || t == AdCallBack.class) {
                    continue;
                }
                f.setAccessible(true);
                // Booleans become false and references null; other primitives get 0 through
                // setInt, which widens for long, float and double fields.
                if (t == boolean.class) {
                    f.setBoolean(null, false);
                } else if (t.isPrimitive()) {
                    f.setInt(null, 0);
                } else {
                    f.set(null, null);
                }
            }
        }
        // Empty custom data makes every switch read its default until a test sets other data.
        HNCUnionSDK.setCustomData("{}");
        // Rewarded videos succeed unless a test turns this flag on.
        AdInitCallback.adManagerInstance.fail = false;
    }

    protected void start() {
        // setup runs create, start, resume and visible, so onCreate's ad setup and requests all
        // happen inside this call.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    protected static void idle(long ms) {
        // Advances the paused main looper's clock and runs every task due by then; idle(0) runs
        // only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Off leaves no active network; on sets a connected Wi-Fi one, which ad loads check before
        // they succeed.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The banner or feed ad that the SDK put on the activity for that slot. */
    protected View adView(String slot) {
        // Searches the whole window from the decor view, because the ad views are added as extra
        // content; returns null when no view has that tag.
        return activity.getWindow().getDecorView().findViewWithTag(slot);
    }

    protected static boolean shown(View view) {
        // A missing view counts as not shown.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    protected static AlertDialog dialog() {
        // The newest AlertDialog Robolectric has seen, whether or not it is still showing, or null
        // if none.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses a button of the latest dialog, as the player would. */
    protected static void press(int which) {
        dialog().getButton(which).performClick();
        // The button's handler and the dismiss are posted to the main looper, so idle(0) runs them
        // before the caller checks anything.
        idle(0);
    }
}
