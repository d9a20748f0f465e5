package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.AlertDialog;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

/**
 * Stand-in for the HN sign-in SDK: login always succeeds, quit asks the player in a plain dialog,
 * and the custom data is an empty JSON object unless a test has set other data.
 */
public class HNCUnionSDK {

    private static String customData = "{}";

    public static void setCustomData(String data) {
        customData = data;
    }

    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        listener.onCustomData(customData);
    }

    public static void login(Activity activity, IHNELoginResultListener listener) {
        listener.onSuccess(new UserInfo());
    }

    public static void quit(Activity activity, IHNQuitResultListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏？")
                .setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> listener.onQuit())
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel())
                .show();
    }
}
