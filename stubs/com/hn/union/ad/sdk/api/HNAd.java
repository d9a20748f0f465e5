package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * Stand-in for the HN ad SDK's ad. A load makes the ad ready (onAdReady), or fails (onAdFailed)
 * when the device has no active network. A banner or feed shows as a plain view on the activity,
 * tagged with its slot id; a full-screen ad shows as a plain dialog that the player closes.
 */
public class HNAd {

    private final Activity activity;
    private final IHNAdListener listener;
    private final HNAdType type;
    private boolean ready;
    private boolean visible = true;
    private String adId;
    private View view;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(String adId) {
        this.adId = adId;
        ConnectivityManager cm = (ConnectivityManager) activity.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            ready = false;
            listener.onAdFailed(new HNAdError(type + " " + adId + ": no network"));
            return;
        }
        ready = true;
        listener.onAdReady();
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String adId) {
        if (!ready) {
            loadAd(adId);
            if (!ready) {
                return;
            }
        }
        ready = false;
        listener.onAdShow();
        if (type == HNAdType.BANNER || type == HNAdType.FEED) {
            if (view == null) {
                TextView text = new TextView(activity);
                text.setText(type + " " + adId);
                text.setTextColor(Color.WHITE);
                text.setBackgroundColor(type == HNAdType.BANNER ? Color.DKGRAY : Color.BLUE);
                text.setTag(adId);
                activity.addContentView(text, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                view = text;
            }
            setVisibility(visible);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(type + " " + adId)
                .setCancelable(false)
                .setNegativeButton("关闭", (dialog, which) -> listener.onAdDismissed());
        if (type == HNAdType.REWARDVIDEO) {
            builder.setPositiveButton("看完", (dialog, which) -> {
                listener.onAdReward();
                listener.onAdDismissed();
            });
        }
        builder.show();
    }

    /**
     * Showing a banner or feed that has nothing on screen yet loads and shows it first.
     */
    public void setVisibility(boolean isShow) {
        visible = isShow;
        if (view != null) {
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        } else if (isShow && adId != null) {
            showAd(adId);
        }
    }
}
