/*
 * The launcher activity's onCreate starts, in this order, the ad setup, the custom-data request
 * and the floating-ball service. Back goes to AdManager.exitGame. The custom data flows through
 * the listener into CustomEvents, so a switch read before the data arrives gets its default.
 * mActivity gives static access to the latest created instance.
 */
package com.game.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.game.ad.sdk.AdCallBack;
import com.game.ad.sdk.AdManager;
import com.game.ad.sdk.CustomEvents;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.unity3d.player.FloatingBallService;

/**
 * The launcher activity: sets up the ads and sign-in, reads the event switches from the SDK's
 * custom data and starts the floating ball. Back asks the player whether to leave.
 */
public class GameActivity extends Activity {

    private static final String TAG = "AdsManager-xNative";

    /**
     * Overwritten on every onCreate and never reset in this class; GameActivityTest checks that it
     * is the started activity.
     */
    public static GameActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Both callbacks only log, and nothing here waits for the setup to finish before the next
        // steps run.
        AdManager.init(this, new AdCallBack() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "AdManager init onSuccess");
            }

            @Override
            public void showAdFail() {
                Log.i(TAG, "AdManager init showAdFail");
            }
        });
        // Each answer replaces every switch in CustomEvents; an answer that is not a JSON object
        // leaves the old switches in place.
        AdManager.requestCustomData(this, new IHNCustomListener() {
            @Override
            public void onCustomData(String data) {
                Log.i(TAG, "--CustomEvents data: " + data);
                CustomEvents.setCustomData(data);
            }
        });
        startService(new Intent(this, FloatingBallService.class));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes the activity by itself; GameActivityTest
        // expects the activity to end only when the quit prompt is answered with quit.
        AdManager.exitGame(this);
    }
}
