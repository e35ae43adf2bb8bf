/*
 * Stand-in for the ad mediation SDK's ad base (an ad service, not rebuilt): one slot id, callbacks
 * posted to the main thread until the ad is destroyed, and a record of its loads.
 */
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class GMBaseAd {

    public static final int ERROR_SLOT_ID = 40001;

    protected final Activity activity;
    protected final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> loadInfo = new ArrayList<>();
    private boolean destroyed;

    protected GMBaseAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * @return the error of a load with this ad's slot id, null when the id can be loaded
     */
    protected AdError slotError() {
        return adUnitId == null || adUnitId.isEmpty() ? new AdError(ERROR_SLOT_ID, "empty ad slot id") : null;
    }

    protected void post(Runnable callback, long delayMillis) {
        handler.postDelayed(() -> {
            if (!destroyed) {
                callback.run();
            }
        }, delayMillis);
    }

    protected void cancelCallbacks() {
        handler.removeCallbacksAndMessages(null);
    }

    protected void recordLoad(String result) {
        loadInfo.add(adUnitId + ": " + result);
    }

    protected boolean isDestroyed() {
        return destroyed;
    }

    public List<String> getAdLoadInfoList() {
        return loadInfo;
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return Collections.emptyList();
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public String getPreEcpm() {
        return "0";
    }

    public void destroy() {
        destroyed = true;
        cancelCallbacks();
    }
}
