/*
 * Static entry points that the Unity game calls to show or hide rewarded video, banner,
 * interstitial, native and icon ads. Most of them forward to AdManager only while
 * AdManager.isShowAd() is true and noAds is false. Rewarded results go back to Unity as
 * "reward_success" or "reward_fail" sent to the "EventSystem" object's "set_horizontalAxis"
 * method. The banner and icon each refresh in a loop on the shared mHandler, and each loop
 * reschedules itself. Showing a native ad hides the banner, and hiding the native ad or a failed
 * native ad brings the banner back.
 */
package com.game.ad;

import android.os.Handler;
import android.util.Log;

import com.android.boot.ad.AdInitCallback;
import com.android.boot.ad.RewardCallback;
import com.android.boot.ad.proxy.RefInvoke;
import com.game.ad.sdk.AdCallBack;
import com.game.ad.sdk.AdManager;
import com.game.app.GameActivity;
import com.unity3d.player.UnityPlayer;

public class AdInterface {
    /**
     * Also used by RewardCloseListener, so all ad logs share one tag.
     */
    public static final String TAG = "xNative_CustomEvents";
    private static boolean unLockAll = false;
    private static boolean noAds = false;
    private static int showInter2Timer = 0;
    private static Object lock = new Object();
    public static boolean isSuccess = false;

    public static boolean isUnLockAll() {
        return unLockAll;
    }

    /**
     * With noAds set this returns true without showing anything. Otherwise the ad request is
     * posted to the UI thread and isSuccess is returned at once, before the ad has run, so the
     * outcome reaches Unity only through the callback messages.
     */
    public static boolean ShowRewardedVideo(final String uuid) {
        if(noAds) {
            return true;
        }
        Log.i(TAG, "ShowRewardedVideo " + uuid);
        GameActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The reward is shown through the ad manager resolved at runtime
                RefInvoke.invokeMethod(AdInitCallback.adManagerInstance, "showReward", new RewardCallback() {
                    @Override
                    public void onReward() {
                        // Same object, method and strings as RewardCloseListener, so the game gets
                        // one result format from either reward path.
                        UnityPlayer.UnitySendMessage("EventSystem", "set_horizontalAxis", "reward_success");
                    }

                    @Override
                    public void onFailed() {
                        UnityPlayer.UnitySendMessage("EventSystem", "set_horizontalAxis", "reward_fail");
                    }
                });
            }
        });
        return isSuccess;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class, and
     * its runnables run there.
     */
    static Handler mHandler = new Handler();

    /**
     * Shows the banner, then schedules itself again, so a single autoShowBanner call repeats the
     * banner every 15 seconds.
     */
    private static Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            showBanner(0);
            autoShowBanner();
        }
    };

    private static int bannerType = 0;

    public static void autoShowBanner() {
        GameActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removing first keeps at most one run pending, so repeated calls restart the
                // 15-second wait instead of stacking extra cycles.
                mHandler.removeCallbacks(bannerRunnable);
                mHandler.postDelayed(bannerRunnable, 15000L);
            }
        });
    }

    public static void showBanner(int type) {
        // Only recorded here; AdManager.showBanner is called the same way for type 0 and type 1.
        bannerType = type;
        if(AdManager.isShowAd() && !noAds) {
            AdManager.showBanner();
        }
    }

    public static void hideBanner() {
        Log.i(TAG, "hideBanner");
        if(noAds) {
            return;
        }
        // Both banner slots are hidden, whichever one is showing.
        AdManager.hideBanner();
        AdManager.hideBanner2();
    }

    public static void ShowInterstitial(String uuid) {
        if(AdManager.isShowAd() && !noAds) {
            AdManager.showInterstitialAd(uuid);
        }
    }

    public static void showInGameIconAd() {
        if(AdManager.isShowAd() && !noAds) {
            AdManager.showIcon();
        }
    }


    static Runnable iconRunnable = new Runnable() {
        @Override
        public void run() {
            showInGameIconAd();
            autoIconAd();
        }
    };

    public static void showNative(String data) {
        if(!AdManager.isShowAd() || noAds) {
            return;
        }
        Log.i(TAG, "showNative " + data);
        hideBanner();
        // "1" selects the first native slot, and any other value, including null, selects the
        // second.
        if ("1".equals(data)) {
            showNative();
        } else {
            showNative2();
        }
    }

    /**
     * A feed that fails after it was asked for is hidden and the banner comes back, as in
     * hideNative.
     */
    private static AdCallBack nativeAdCallBack = new AdCallBack() {
        // Nothing to do here; the banner stays hidden until hideNative runs.
        @Override
        public void onSuccess() {
        }

        @Override
        public void showAdFail() {
            hideNative();
        }
    };

    private static void showNative() {
        AdManager.showNative(nativeAdCallBack);
    }

    private static void showNative2() {
        AdManager.showNative2(nativeAdCallBack);
    }

    //隐藏原生Interstitial广告
    public static void hideNative() {
        if(noAds) {
            return;
        }
        // The native ad goes away and the banner returns, subject to the same isShowAd and noAds
        // checks as any other banner.
        AdManager.hideNative(0);
        showBanner(1);
    }

    /**
     * Same self-rescheduling pattern as autoShowBanner, with a 20-second period driving
     * iconRunnable.
     */
    public static void autoIconAd() {
        GameActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHandler.removeCallbacks(iconRunnable);
                mHandler.postDelayed(iconRunnable, 20000L);
            }
        });
    }

    public static void hideIngameIconAd() {
        if(noAds) {
            return;
        }
        Log.i(TAG, "hideIngameIconAd");
        // iconRunnable stays scheduled, so the icon is shown again on its next 20-second run.
        AdManager.hideIcon();
    }
}
