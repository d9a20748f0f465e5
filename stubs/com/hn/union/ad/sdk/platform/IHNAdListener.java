package com.hn.union.ad.sdk.platform;

/**
 * Stand-in for the HN ad SDK: what an ad tells its owner.
 */
public interface IHNAdListener {
    void onAdShow();

    void onAdFailed(HNAdError error);

    void onAdReady();

    void onAdClick();

    void onAdDismissed();

    void onAdReward();
}
