/*
 * Stand-in for the ad mediation SDK's rewarded video (an ad service, not rebuilt): loads from its
 * slot id, is ready once cached, and a show plays the whole video at once.
 */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd extends GMBaseAd {

    public static final int ERROR_SHOW = 40002;

    private GMAdSlotRewardVideo adSlot;
    private GMRewardedAdListener listener;
    private boolean cached;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        this.adSlot = adSlot;
        AdError error = slotError();
        if (error != null) {
            recordLoad(error.message);
            post(() -> callback.onRewardVideoLoadFail(error), 0);
            return;
        }
        recordLoad("loaded");
        post(callback::onRewardVideoAdLoad, 0);
        post(() -> {
            cached = true;
            callback.onRewardVideoCached();
        }, 0);
    }

    public boolean isReady() {
        return cached && !isDestroyed();
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * An ad is shown once; one that is not ready, or an activity that is finishing, fails the show.
     */
    public void showRewardAd(Activity activity) {
        if (!isReady() || activity.isFinishing()) {
            post(() -> listener.onRewardedAdShowFail(new AdError(ERROR_SHOW, "reward ad can't show")), 0);
            return;
        }
        cached = false;
        post(() -> {
            listener.onRewardedAdShow();
            listener.onRewardVerify(new RewardItem(adSlot.rewardName, adSlot.rewardAmount));
            listener.onVideoComplete();
            listener.onRewardedAdClosed();
        }, 0);
    }
}
