package com.android.boot.ad;

/**
 * Stand-in for the ad shell: the outcome of the shell's reward video.
 */
public interface RewardCallback {
    void onReward();

    void onFailed();
}
