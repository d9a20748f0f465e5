package com.android.boot.ad;

/**
 * Stand-in for the ad shell: adManagerInstance is the shell's manager, whose showReward answers
 * at once, with onFailed only where a test has set fail.
 */
public class AdInitCallback {

    public static ShellAdManager adManagerInstance = new ShellAdManager();

    public static class ShellAdManager {

        public boolean fail;

        public void showReward(RewardCallback callback) {
            if (fail) {
                callback.onFailed();
            } else {
                callback.onReward();
            }
        }
    }
}
