/*
 * Reward callback for the ad SDK that turns each close or failure into the same Unity reward
 * messages that AdInterface sends.
 */
package com.game.ad;

import android.util.Log;

import com.game.ad.sdk.RewardCallback;
import com.unity3d.player.UnityPlayer;

class RewardCloseListener implements RewardCallback {

    @Override
    public void onClose(boolean isSuccess) {
        // A close without success, such as a skipped video, reports reward_fail just like onFail.
        if (isSuccess) {
            UnityPlayer.UnitySendMessage("EventSystem", "set_horizontalAxis", "reward_success");
        } else {
            UnityPlayer.UnitySendMessage("EventSystem", "set_horizontalAxis", "reward_fail");
        }
    }

    @Override
    public void onFail() {
        Log.i(AdInterface.TAG, "ShowRewardedVideo onFail");
        UnityPlayer.UnitySendMessage("EventSystem", "set_horizontalAxis", "reward_fail");
    }

}
