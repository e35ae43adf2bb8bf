/*
 * Stand-in for the ad mediation SDK's splash ad (an ad service, not rebuilt): a plain view with a
 * skip control, dismissed after its display time. Before the config is loaded a load times out.
 */
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd extends GMBaseAd {

    public static final long DISPLAY_MILLIS = 5000L;

    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash adSlot, GMSplashAdLoadCallback callback) {
        AdError error = slotError();
        if (error != null) {
            recordLoad(error.message);
            post(() -> callback.onSplashAdLoadFail(error), 0);
        } else if (!GMMediationAdSdk.configLoadSuccess()) {
            recordLoad("timeout");
            post(callback::onAdLoadTimeout, adSlot.timeOut);
        } else {
            recordLoad("loaded");
            post(callback::onSplashAdLoadSuccess, 0);
        }
    }

    /**
     * This stub shows its view without checking that a load succeeded and never calls
     * onAdShowFail, while the SDK reports a failed show through that callback.
     */
    public void showAd(ViewGroup container) {
        FrameLayout adView = new FrameLayout(activity);
        TextView content = new TextView(activity);
        content.setText("Ad " + adUnitId);
        content.setGravity(Gravity.CENTER);
        content.setOnClickListener(v -> listener.onAdClicked());
        adView.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(activity);
        skip.setText("Skip");
        skip.setOnClickListener(v -> {
            cancelCallbacks();
            listener.onAdSkip();
        });
        adView.addView(skip, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.addView(adView);
        listener.onAdShow();
        post(listener::onAdDismiss, DISPLAY_MILLIS);
    }
}
