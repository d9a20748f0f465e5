/*
 * GameActivity passes one to AdManager.init, and its two methods there only write log lines.
 */
package com.game.ad.sdk;

/**
 * Hears that the ads are set up (onSuccess), or that a feed ad asked to show has failed.
 */
public interface AdCallBack {
    void onSuccess();

    void showAdFail();
}
