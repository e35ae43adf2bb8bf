/*
 * Holds an ad object of type T together with its hosting activity and result callback, and frees
 * the ad when that activity is destroyed. The constructor adds a lifecycle observer only when the
 * activity is a LifecycleOwner; for other activities, destroy has to be called directly.
 * Subclasses store the ad through setAd, and destroy passes whatever getAd holds, possibly still
 * null, to AdUtils.destroyAd.
 */
package com.bradabex.ad;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;

import ads.callback.AdCallback;
import app.ad.AdUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 广告抽象类
 * @param <T> 廣告類型
 */
public abstract class CLAd<T extends GMBaseAd> {

    public T ad;
    public final AdCallback result;
    /**
     * onClose is neither final nor set in the constructor and has no setter, so callers assign the
     * field directly and it stays null until they do.
     */
    public Function0<Unit> onClose;
    public final String adType = "RewardVideo";
    public final Activity activity;

    public CLAd(Activity activity, AdCallback result) {
        this.activity = activity;
        this.result = result;
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        destroy();
                    }
                }
            });
        }
    }

    public void destroy() {
        AdUtils.destroyAd(getAd());
    }

    public final T getAd() {
        return ad;
    }

    public final void setAd(T ad) {
        this.ad = ad;
    }

    public final AdCallback getResult() {
        return result;
    }

    public final Function0<Unit> getOnClose() {
        return onClose;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final String getAdType() {
        return adType;
    }
}
