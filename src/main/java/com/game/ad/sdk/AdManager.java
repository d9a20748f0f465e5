/*
 * Static methods let the game drive a set of ad slots: one banner, one interstitial, two rewarded
 * videos, one full-screen video, two feeds and one icon feed. init stores the activity, has initAd
 * build each HNAd once with its own listener and start loading, and then starts the login. After
 * that, the show and hide calls set a requested-visibility flag for each slot and apply it. The
 * listeners update shared state: lastTime, rewardAndFullVideoShow, the open-interstitial flag and
 * the reward flags. Interstitials check lastTime against a remotely set cool-down, and each
 * rewarded slot reports its result to the one pending callback it holds.
 */
package com.game.ad.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

public class AdManager {

    /**
     * ExitGameTask logs under the same tag, so a single filter shows both files' output.
     */
    private static final String TAG = "AdsManager-xNative";

    /**
     * Set by init and read by showSplash and autoShowBanner; until init runs it is null and
     * showSplash does nothing.
     */
    private static Activity mActivity;

    /**
     * Becomes true only when rewardVideoAd reports onAdReward during the current showing; it is
     * reset on show and on dismiss so one video's reward never carries into the next onClose.
     */
    private static boolean canReward;
    /**
     * Same role as canReward, but for rewardVideoAd_2 and mRewardCallback2.
     */
    private static boolean canReward2;

    /**
     * Bound to the looper of the thread that loads this class, so the 2000 ms deferred loads, the
     * auto-interstitial run and the icon retries all execute on that thread.
     */
    private static Handler mHandler = new Handler(Looper.myLooper());
    private static int eventSwitchTime;

    /**
     * initAd creates each slot at most once; its null checks make a repeated init reuse the
     * existing instances and listeners.
     */
    private static HNAd fullVideoAd,feedAd,feedAd_2,interstitialAd,rewardVideoAd,bannerAd,bannerAd2,rewardVideoAd_2,iconfeedAd;
    /**
     * True while the full-screen video or the second rewarded video is on screen; showFullVideoAd
     * and showInterstitialAd return early while it is set.
     */
    private static boolean rewardAndFullVideoShow = false;
    /**
     * Written only by the first rewarded video's listener: true from onAdShow until onAdDismissed.
     */
    private static boolean rewardAndFullVideoShow2 = false;

    /**
     * Wall-clock millis when an interstitial, full-screen video or second rewarded video last
     * started; canShowInster2 measures the cool-down from here, and the initial 0 makes the
     * elapsed time huge, so the first check passes.
     */
    private static long lastTime = 0;

    private static String cur_interstitial_id;

    /**
     * Pending caller for the first rewarded slot; each accepted showRewardVideoAd replaces it, and
     * it is cleared after onClose or on the not-ready path.
     */
    private static RewardCallback mRewardCallback;
    private static RewardCallback mRewardCallback2;

    /**
     * Set when an interstitial appears and cleared on dismiss or failure; while true,
     * showInterstitialAd refuses to open another.
     */
    private static boolean isInterstitialAdShow;

    /**
     * Set by showNative; the feed listener calls its showAdFail only while mFeedIsShow is true.
     */
    private static AdCallBack nativeAdCallBack = null;
    private static AdCallBack nativeAdCallBack2 = null;

    /**
     * Time of the last accepted show request for each video slot, used for a 3000 ms de-bounce; 0
     * means no request has been made yet.
     */
    private static long mFullVideoTime;
    private static long mRewardVideoTime;
    private static long mRewardVideoTime2;

    /**
     * Requested visibility for each slot; each onAdReady reads its flag so a freshly loaded ad
     * stays hidden unless the game asked for it.
     */
    private static boolean mFeedIsShow;
    private static boolean mFeedIsShow2;
    private static boolean mInfeedIsShow;
    private static boolean mBannerIsShow;
    private static boolean mBannerIsShow2;

    /**
     * Posted by autoShowInterstitialAd and removed by stopAutoInterstitialAd; it tries one
     * interstitial on a cool-down-bound slot and does not repost itself, so each cycle needs a new
     * autoShowInterstitialAd call.
     */
    private static Runnable run = new Runnable() {
        @Override
        public void run() {
            showInterstitialAd("1000001180");
        }
    };

    private static boolean isPause = false;

    /**
     * Builds and starts loading every slot and starts the login, then calls onSuccess at once
     * without waiting for the login or any load; a null callBack throws only after all setup has
     * run.
     */
    public static void init(Activity activity, AdCallBack callBack) {
        mActivity = activity;
        initAd(mActivity);
        login(mActivity);
        callBack.onSuccess();
    }

    public static void requestCustomData(Activity activity, IHNCustomListener iHNCustomListener) {
        // Passes the request to the SDK unchanged; results arrive on the given listener.
        HNCUnionSDK.requestCustomData(activity, iHNCustomListener);
    }

    public static boolean isShowAd() {
        // Always true; ExitGameTask uses this result to pick its immediate-exit path.
        return true;
    }

    public static void showSplash() {
        // Launches GameSplashActivity from the stored activity on the UI thread, so callers on
        // other threads are fine.
        if (null != mActivity) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, GameSplashActivity.class);
                    mActivity.startActivity(intent);
                }
            });
        }
    }

    public static void initAd(Activity activity) {
        // Banner, both feeds and the icon feed are loaded and shown here straight away, while the
        // two rewarded videos and the full-screen video are loaded 2000 ms later through mHandler.
        if (bannerAd==null) {
            bannerAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "banner onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    // loadBanner calls showAd directly, so a banner that becomes ready with no
                    // show request is forced hidden through setBannerShow(false); if the game
                    // already asked for it, it is left alone.
                    Log.i(TAG, "banner onAdReady");
                    //未请求展示时保持隐藏
                    if (mBannerIsShow) {
                        return;
                    }
                    setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                    // With the flag cleared, a reloaded banner will be hidden in onAdReady until
                    // showBanner is called again.
                    mBannerIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, HNAdType.BANNER);
            loadBanner();

        }
        if (interstitialAd==null) {
            interstitialAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                    isInterstitialAdShow = true;
                    // Starts the interstitial cool-down that canShowInster2 checks.
                    lastTime=System.currentTimeMillis();
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial onAdFailed: " + error.toString());
                    // Clearing the flag on failure lets the next showInterstitialAd try again
                    // instead of staying blocked.
                    isInterstitialAdShow = false;
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    isInterstitialAdShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);

        }
        if (rewardVideoAd==null) {
            rewardVideoAd= new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                    rewardAndFullVideoShow2 = true;
                    // Reset here as well as in showRewardVideoAd, so only an onAdReward fired
                    // during this showing counts.
                    canReward = false;
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + error.toString());
                    // A failed load or a failed show both report to whatever caller is pending at
                    // that moment.
                    if (null != mRewardCallback) {
                        mRewardCallback.onFail();
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    rewardAndFullVideoShow2 = false;
                    // onClose gets whether onAdReward fired during this showing; the callback is
                    // then dropped so a later video cannot reach it, and the slot reloads right
                    // away for the next request.
                    if (null != mRewardCallback) {
                        mRewardCallback.onClose(canReward);
                        mRewardCallback = null;
                    }
                    canReward = false;
                    if (rewardVideoAd != null) {
                        rewardVideoAd.loadAd("1000001162");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    canReward = true;
                }
            }, HNAdType.REWARDVIDEO);
            // A show request in the first 2000 ms finds the slot not ready, so its caller gets
            // onFail and a load starts.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdManager.loadRewardVideoAd();
                }
            }, 2000);
        }
        if (rewardVideoAd_2==null) {
            rewardVideoAd_2= new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo_2 onAdShow");
                    // Unlike the first rewarded slot, this one also starts the interstitial
                    // cool-down and sets rewardAndFullVideoShow, which holds back interstitials
                    // and full-screen videos while it plays.
                    lastTime=System.currentTimeMillis();
                    rewardAndFullVideoShow = true;
                    canReward2 = false;
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "rewardVideo_2 onAdFailed: " + error.toString());
                    // The callback is dropped once it has its result, so a later failed load
                    // reaches no caller.
                    if (null != mRewardCallback2) {
                        mRewardCallback2.onFail();
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo_2 onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo_2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo_2 onAdDismissed");
                    rewardAndFullVideoShow = false;
                    // Same close sequence as the first slot: report the reward flag, drop the
                    // caller, reset the flag and reload this slot's id.
                    if (null != mRewardCallback2) {
                        mRewardCallback2.onClose(canReward2);
                        mRewardCallback2 = null;
                    }
                    canReward2 = false;
                    if (rewardVideoAd_2 != null) {
                        rewardVideoAd_2.loadAd("1000003444");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo_2 onAdReward");
                    canReward2 = true;
                }
            }, HNAdType.REWARDVIDEO);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdManager.loadRewardVideoAd2();
                }
            }, 2000);
        }
        if (fullVideoAd == null) {
            fullVideoAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                    // Blocks interstitials and further full-screen shows until dismiss, and
                    // restarts the interstitial cool-down.
                    rewardAndFullVideoShow = true;
                    lastTime=System.currentTimeMillis();
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "fullVideo onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    rewardAndFullVideoShow = false;
                    // Reloading on dismiss lets the next showFullVideoAd find a cached ad.
                    if (fullVideoAd != null) {
                        fullVideoAd.loadAd("1000001157");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, HNAdType.FULLVIDEO);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFullVideoAd();
                }
            }, 2000);
        }
        if (feedAd==null) {
            feedAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed onAdFailed: " + error.toString());
                    // Failures reach the game only while the feed is requested visible; failures
                    // of unrequested background loads are only logged.
                    if (nativeAdCallBack != null && mFeedIsShow) {
                        nativeAdCallBack.showAdFail();
                    }
                }

                @Override
                public void onAdReady() {
                    // loadFeedAd shows as soon as it loads, so a feed that becomes ready with no
                    // showNative request is hidden here.
                    Log.i(TAG, "feed onAdReady");
                    //未请求展示时保持隐藏
                    if (mFeedIsShow) {
                        return;
                    }
                    setFeedShow(mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    mFeedIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
            loadFeedAd();

        }
        if (feedAd_2 == null) {
            feedAd_2 = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed onAdFailed: " + error.toString());
                    // Same rule as the first feed, with nativeAdCallBack2 and mFeedIsShow2.
                    if (nativeAdCallBack2 != null && mFeedIsShow2) {
                        nativeAdCallBack2.showAdFail();
                    }
                }

                @Override
                public void onAdReady() {
                    // Same ready rule as the first feed: hidden unless showNative2 already asked
                    // for it.
                    Log.i(TAG, "feed2 onAdReady mFeedIsShow2: " + mFeedIsShow2);
                    //未请求展示时保持隐藏
                    if (mFeedIsShow2) {
                        return;
                    }
                    setFeedShow2(mFeedIsShow2);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    mFeedIsShow2 = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
            loadFeedAd2();

        }
        if (iconfeedAd==null) {
            iconfeedAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "infeed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "infeed onAdFailed: " + error.toString());
                    // After a failed load, IconShowTask1 is posted on mHandler to run 45000 ms
                    // later.
                    mHandler.postDelayed(new IconShowTask1(), 45000);
                }

                @Override
                public void onAdReady() {
                    // An icon that is ready but not requested through showIcon is hidden here,
                    // because loadInfeedAd already called showAd.
                    Log.i(TAG, "infeed onAdReady mInfeedIsShow: " + mInfeedIsShow);
                    //未请求展示时保持隐藏
                    if (mInfeedIsShow) {
                        return;
                    }
                    setInfeedShow(mInfeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "infeed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "infeed onAdDismissed");
                    mInfeedIsShow = false;
                    // After a dismiss, IconShowTask2 is posted on mHandler to run 45000 ms later.
                    mHandler.postDelayed(new IconShowTask2(), 45000);
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "infeed onAdReward");
                }
            }, HNAdType.FEED);
            loadInfeedAd();

        }
    }

    /**
     * 加载并展示feed2广告
     */
    public static void loadFeedAd2() {
        Log.i(TAG, "加载展示feed2广告----> 1000005688");
        // loadAd and showAd are issued back to back with the same slot id; what the player then
        // sees is governed by mFeedIsShow2, through setFeedShow2 and the onAdReady check.
        if (feedAd_2 != null) {
            feedAd_2.loadAd("1000005688");
            feedAd_2.showAd("1000005688");
        }
    }

    /**
     * 加载并展示原生feed广告
     */
    public static void loadFeedAd() {
        Log.i(TAG, "加载并展示feed广告----> 1000001158");
        if (feedAd != null) {
            feedAd.loadAd("1000001158");
            feedAd.showAd("1000001158");
        }
    }

    /**
     * 展示原生feed广告
     */
    public static void showNative(AdCallBack cb) {
        // Replaces any earlier callback, so only the latest caller receives showAdFail.
        nativeAdCallBack = cb;
        setFeedShow(true);
    }

    public static void showNative2(AdCallBack cb) {
        nativeAdCallBack2 = cb;
        setFeedShow2(true);
    }

    public static void setFeedShow2(boolean isShow) {
        // The flag is stored even while feedAd_2 is still null; a request made that early leaves
        // the feed visible when it becomes ready, because onAdReady returns without hiding it.
        mFeedIsShow2 = isShow;
        if (feedAd_2 != null) {
            Log.i(TAG, "设置feed2广告Visibility：" + isShow);
            feedAd_2.setVisibility(isShow);
        }
    }

    public static void setFeedShow(boolean isShow) {
        // Same early-request rule as setFeedShow2, for feedAd and mFeedIsShow.
        mFeedIsShow = isShow;
        if (feedAd != null) {
            Log.i(TAG, "设置feed广告Visibility：" + isShow);
            feedAd.setVisibility(isShow);
        }
    }

    /**
     * 隐藏原生feed广告
     */
    public static void hideNative(int stat) {
        // stat 0 hides both feeds, 1 only the first, 2 only the second; any other value changes
        // nothing.
        if (stat == 0) {
            setFeedShow(false);
            setFeedShow2(false);
        } else if (stat == 1) {
            setFeedShow(false);
        } else if (stat == 2) {
            setFeedShow2(false);
        }
    }

    /**
     * 加载全屏视频广告
     */
    public static void loadFullVideoAd() {
        if (fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告----> 1000001157");
            fullVideoAd.loadAd("1000001157");
        }
    }

    /**
     * 展示全屏视频广告
     */
    public static void showFullVideoAd() {
        // Skipped while a full-screen or second rewarded video is up; the request is dropped, not
        // queued.
        if (rewardAndFullVideoShow) {
            return;
        }
        long cur = System.currentTimeMillis();
        // De-bounce: with mFullVideoTime at 10000, a call at 13000 returns (difference 3000) and a
        // call at 13001 passes and becomes the new stamp.
        if (0 != mFullVideoTime && cur - mFullVideoTime <= 3000) {
            return;
        }
        // The stamp is taken before readiness is known, so a not-ready call also starts the 3000
        // ms window.
        mFullVideoTime = cur;
        if (fullVideoAd != null) {
            if (fullVideoAd.isReady()) { // 判断是否加载成功
                Log.i(TAG, "展示全屏视频广告...");
                fullVideoAd.showAd("1000001157");

            } else {
                Log.i(TAG, "full video ad is not ready");
                // A not-ready request only starts a load; onAdReady just logs, so nothing appears
                // later and the caller must ask again.
                fullVideoAd.loadAd("1000001157"); // 没有缓存的时候，调用加载
            }
        }
    }

    /**
     * 加载激励视频广告
     */
    public static void loadRewardVideoAd() {
        if (rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告----> 1000001162");
            rewardVideoAd.loadAd("1000001162");//加载广告到SDK中，等待时机进行展示
        }
    }

    /**
     * 展示激励视频广告
     */
    public static void showRewardVideoAd(String adId, RewardCallback cb) {
        // The callback is replaced after the 3000 ms check, so a dropped call gets neither
        // onClose nor onFail and leaves the running ad's callback in place.
        long cur = System.currentTimeMillis();
        if (0 != mRewardVideoTime && cur - mRewardVideoTime <= 3000) {
            return;
        }
        // The stamp is set before readiness is checked, so a not-ready call also blocks retries
        // for 3000 ms.
        mRewardVideoTime = cur;
        mRewardCallback = cb;
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) { // 判断是否加载成功
                Log.i(TAG, "展示激励视频广告...");
                // Reset before showing, so a reward from an earlier video cannot be reported on
                // this close.
                canReward = false;
                rewardVideoAd.showAd(adId); // 展示广告
            } else {
                Log.i(TAG, "reward video ad is not ready");
                // Not ready: the caller fails at once and is dropped, then a load starts with the
                // requested id, so the game has to request again once the ad is loaded.
                if (null != mRewardCallback) {
                    mRewardCallback.onFail();
                    mRewardCallback = null;
                }
                rewardVideoAd.loadAd(adId); //没有缓存的时候，调用加载
            }
        } else {
            // The slot is not built yet: the caller gets onFail but stays stored as
            // mRewardCallback.
            if (null != mRewardCallback) {
                mRewardCallback.onFail();
            }
        }
    }

    /**
     * 展示激励视频广告
     */
    public static void showRewardVideoAd2(String adId, RewardCallback cb) {
        long cur = System.currentTimeMillis();
        // Same 3000 ms de-bounce as the first rewarded slot; a call dropped here gets neither
        // onClose nor onFail.
        if (0 != mRewardVideoTime2 && cur - mRewardVideoTime2 <= 3000) {
            return;
        }
        mRewardVideoTime2 = cur;
        // The stamp and callback are taken before readiness is known, exactly as in
        // showRewardVideoAd.
        mRewardCallback2 = cb;
        if (rewardVideoAd_2 != null) {
            if (rewardVideoAd_2.isReady()) { // 判断是否加载成功
                Log.i(TAG, "展示激励视频2广告...");
                canReward2 = false;
                rewardVideoAd_2.showAd(adId); // 展示广告
            } else {
                Log.i(TAG, "reward video2 ad is not ready");
                // Not ready: fail and drop the caller, then load the requested id for a later
                // request.
                if (null != mRewardCallback2) {
                    mRewardCallback2.onFail();
                    mRewardCallback2 = null;
                }
                rewardVideoAd_2.loadAd(adId); //没有缓存的时候，调用加载
            }
        } else {
            if (null != mRewardCallback2) {
                mRewardCallback2.onFail();
            }
        }
    }

    public static void loadRewardVideoAd2() {
        // The listener reloads this same id after every dismiss.
        if (rewardVideoAd_2 != null) {
            Log.i(TAG, "加载激励视频广告----> 1000003444");
            rewardVideoAd_2.loadAd("1000003444");
        }
    }

    //延迟100秒执行自动插屏任务
    public static void autoShowInterstitialAd() {
        // Reads the AD_3 switch into eventSwitchTime and posts run once, 100000 ms later; calling
        // again before it fires queues a second post, because earlier ones are not removed.
        eventSwitchTime = CustomEvents.getEventSwitch("AD_3");
        mHandler.postDelayed(run,100000);
    }

    //停止自动展示自定义插屏广告
    public static void stopAutoInterstitialAd(){
        // removeCallbacks drops every pending post of run, including duplicates from repeated
        // autoShowInterstitialAd calls.
        mHandler.removeCallbacks(run);
    }

    public static boolean canShowInster2() {
        int inster_coolTime = CustomEvents.getEventSwitch("AD_6");
        // The cool-down in seconds comes from the AD_6 switch; elapsed seconds are truncated, so
        // with lastTime 40000 and now 69900 the elapsed time is 29 and a 30 s cool-down still
        // refuses.
        int cur_inster_coolTime = (int)((System.currentTimeMillis() - lastTime )/1000);
        Log.i(TAG,"--CustomEvents AD_6 >> 展示插屏冷却时间默认30s coolTime："+ inster_coolTime+" 当前冷却时间: "+ cur_inster_coolTime);
        return cur_inster_coolTime >= inster_coolTime;
    }

    /**
     * 展示插屏广告
     */
    public static void showInterstitialAd(String adId) {
        // Only the two listed slot ids obey the cool-down; other ids skip it but still respect the
        // video-playing and interstitial-open checks, and adId is read only when the cool-down has
        // not passed.
        if (!canShowInster2() &&
                (adId.equals("1000001180") || adId.equals("1000004244"))) {
            //插屏广告位2和3需距上次广告展示达到冷却时间，否则不展示插屏广告
            Log.i(TAG,"--CustomEvents >> 插屏2或3时间未冷却。。。");
            return;
        }
        if (rewardAndFullVideoShow) {
            return;
        }
        if (isInterstitialAdShow) {
            return;
        }
        if (interstitialAd != null) {
            Log.i(TAG, "加载并展示插屏---->" );
            // isInterstitialAdShow becomes true only when onAdShow arrives, not at this call.
            interstitialAd.showAd(adId);
        }
    }

    private static void autoShowBanner() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setBannerShow(true);

                    }
                }, 1000 * 30);
            }
        });
    }

    /**
     * 隐藏横幅广告
     */
    public static void hideBanner() {
        // Hides both banners, whereas showBanner shows only the first.
        setBannerShow(false);
        hideBanner2();
    }

    /**
     * 展示横幅广告
     */
    public static void showBanner() {
        setBannerShow(true);
    }

    /**
     * 隐藏横幅广告2
     */
    public static void hideBanner2() {
        setBannerShow2(false);
    }

    /**
     * 展示横幅广告2
     */
    public static void showBanner2() {
        setBannerShow2(true);
    }

    /**
     * 加载并展示横幅广告
     */
    private static void loadBanner() {
        // Only showAd is called, with no separate loadAd; the listener's onAdReady then applies
        // the requested visibility.
        if (bannerAd != null) {
            Log.i(TAG, "加载并banner----> 1000001159");
            bannerAd.showAd("1000001159");
        }
    }

    /**
     * 加载并展示横幅广告2
     */
    private static void loadBanner2() {
        if (bannerAd != null) {
            Log.i(TAG, "加载并banner2----> 1000001159");
            bannerAd2.showAd("1000001159");
        }
    }

    public static void setBannerShow(boolean isShow) {
        // The flag is stored even before the banner exists; onAdReady reads it to decide whether
        // to hide a freshly loaded banner.
        mBannerIsShow = isShow;
        if (bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility：" + isShow);
            bannerAd.setVisibility(isShow);
        }
    }

    public static void setBannerShow2(boolean isShow) {
        // bannerAd2 is not created in initAd, so here only the flag is recorded unless bannerAd2
        // has been set.
        mBannerIsShow2 = isShow;
        if (bannerAd2 != null) {
            Log.i(TAG, "设置banner2广告Visibility：" + isShow);
            bannerAd2.setVisibility(isShow);
        }
    }

    public static long getLastTime() {
        // Returns the millis of the last interstitial, full-screen or second rewarded video start,
        // or 0 if none has happened.
        return lastTime;
    }

    /**
     * 展示贴片图标广告
     */
    public static void showIcon() {
        setInfeedShow(true);
    }

    /**
     * 加载并展示贴片广告
     */
    public static void loadInfeedAd() {
        if (iconfeedAd != null) {
            Log.i(TAG, "加载并展示贴片----> 1000003152");
            iconfeedAd.loadAd("1000003152"); //加载广告
            iconfeedAd.showAd("1000003152");
        }
    }

    /**
     * 设置贴片图标广告是否可见
     */
    public static void setInfeedShow(boolean isShow) {
        // The flag is stored even before the icon exists; onAdReady reads it, and the icon
        // listener clears it on dismiss.
        mInfeedIsShow = isShow;
        if (iconfeedAd != null) {
            Log.i(TAG, "设置infeedicon广告Visibility：" + isShow);
            iconfeedAd.setVisibility(isShow);
        }
    }

    /**
     * 隐藏贴片图标广告
     */
    public static void hideIcon() {
        setInfeedShow(false);
    }

    private static void initTD() {

    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void login(Activity activity) {
        // The login result is only logged; init does not wait for it and no other method checks
        // it.
        HNCUnionSDK.login(activity, new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }

    public static void exitGame(Activity activity) {
        Log.i(TAG, "--CustomEvents exitGame");
        // Hands the quit flow to ExitGameTask on the UI thread, so the caller may be on any
        // thread.
        activity.runOnUiThread(new ExitGameTask(activity));
    }

    /**
     * Quits through the SDK; on confirmation it finishes the activity and ends the process, and on
     * cancel it leaves the game running.
     */
    static class ExitGameRunnable implements Runnable {

        final Activity activity;

        ExitGameRunnable(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            HNCUnionSDK.quit(activity, new IHNQuitResultListener() {
                @Override
                public void onQuit() {
                    // finish comes first, then killProcess; System.exit follows as a second way of
                    // ending the process.
                    activity.finish();
                    Process.killProcess(Process.myPid());
                    System.exit(0);
                }
                @Override
                public void onCancel() {

                }
            });
        }
    }
}
