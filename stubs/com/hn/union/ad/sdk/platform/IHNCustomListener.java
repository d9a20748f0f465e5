package com.hn.union.ad.sdk.platform;

/**
 * Stand-in for the HN SDK: hears the custom data (a JSON object) set for the game.
 */
public interface IHNCustomListener {
    void onCustomData(String data);
}
