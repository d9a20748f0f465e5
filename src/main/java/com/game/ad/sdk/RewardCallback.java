/*
 * AdManager's show-reward methods report through it, and AdManagerTest's Calls records each call.
 */
package com.game.ad.sdk;

/**
 * Hears how a reward video ended: onClose with whether it was watched to the end, onFail when it
 * could not be shown.
 */
public interface RewardCallback {
    void onClose(boolean isSuccess);

    void onFail();
}
