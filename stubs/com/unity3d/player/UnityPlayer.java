package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine: only UnitySendMessage, which logs the message under one tag
 * instead of handing it to the game.
 */
public class UnityPlayer {

    public static final String TAG = "UnityPlayer";

    /**
     * In Unity this call would invoke the named method on the GameObject called obj, passing msg.
     */
    public static void UnitySendMessage(String obj, String method, String msg) {
        Log.i(TAG, obj + "." + method + "(" + msg + ")");
    }
}
