package com.hn.union.ad.sdk.api;

/**
 * Stand-in for the HN ad SDK: the ad formats that the project creates.
 */
public enum HNAdType {
    BANNER, INTERSTITIAL, REWARDVIDEO, FULLVIDEO, FEED
}
