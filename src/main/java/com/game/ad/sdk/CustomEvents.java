/*
 * Holds one process-wide JSON object that GameActivity fills from the SDK's custom-data callback.
 * Any code then reads it one switch at a time.
 */
package com.game.ad.sdk;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The event switches, read from the SDK's custom data: a JSON object of switch name to number.
 * A switch that the data lacks reads its default: AD_6 (the interstitial cooldown) 30, others 0.
 */
public class CustomEvents {

    private static final String TAG = "xNative_CustomEvents";

    /**
     * Starts empty, so any read made before the data arrives gets the defaults.
     */
    private static JSONObject data = new JSONObject();

    public static void setCustomData(String json) {
        try {
            data = new JSONObject(json);
        } catch (JSONException e) {
            // Input that is not a JSON object keeps the previous object, so the switches set
            // earlier stay in force.
            Log.i(TAG, "custom data is not a JSON object: " + json);
        }
    }

    public static int getEventSwitch(String name) {
        // Example: with data {"AD_6":5}, AD_6 reads 5. With {"AD_3":7}, AD_6 falls back to 30 and
        // AD_10 to 0.
        return data.optInt(name, "AD_6".equals(name) ? 30 : 0);
    }
}
