/*
 * Runs the SDK quit flow and ends the app when the player confirms: the activity is finished and
 * the process is killed. When AdManager.isShowAd returns false, the AD_10 switch and a random draw
 * decide whether the second rewarded video plays first. In that case the app exits on either
 * onClose or onFail. Cancelling does nothing, so the game keeps running.
 */
package com.game.ad.sdk;

import android.app.Activity;
import android.os.Process;
import android.util.Log;

import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;

final class ExitGameTask implements Runnable {
	
	private static final String TAG = "AdsManager-xNative";
	
	final Activity activity;
	
	ExitGameTask(Activity activity) {
		this.activity = activity;
	}
	
	public void run() {
		HNCUnionSDK.quit(activity, new IHNQuitResultListener() {
			@Override
			public void onQuit() {
				if (AdManager.isShowAd()) {
					activity.finish();
					Process.killProcess(Process.myPid());
					System.exit(0);
				} else {
					Log.i(TAG, "--CustomEvents exitGame AD_10退出游戏展示激励视频");
					int adSwitch = CustomEvents.getEventSwitch("AD_10");
					Log.i(TAG, "--CustomEvents AD_10: " + adSwitch + " AD_10值为0时，直接退出游戏");
					
					// Math.random() * 100 lies in [0, 100).
					double newRandom = Math.random() * 100;
					Log.i(TAG, "--CustomEvents AD_10: " + adSwitch + " 随机值：" + newRandom);
					// Example: with AD_10 at 25, draws up to 25 show the video, about a quarter of
					// exits; a value of 0 or below never shows it.
					if (adSwitch > 0 && newRandom <= adSwitch) {
						Log.i(TAG, "--CustomEvents 随机值 <= AD_10 展示退出游戏激励视频");
						AdManager.showRewardVideoAd2("1000003444",
								new RewardCallback() {
									@Override
									public void onClose(boolean isSuccess) {
										// Exit is the same whether or not the reward was earned.
										activity.finish();
										Process.killProcess(Process.myPid());
										System.exit(0);
									}
									
									@Override
									public void onFail() {
										activity.finish();
										Process.killProcess(Process.myPid());
										System.exit(0);
									}
								});
					} else {
						activity.finish();
						Process.killProcess(Process.myPid());
						System.exit(0);
					}
				}
			}
			
			@Override
			public void onCancel() {
			
			}
		});
	}
}
