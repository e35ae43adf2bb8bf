/*
 * Handles splash ad events for the overlay built in MainActivity.showSplashAd. It reveals the
 * overlay when the ad shows, and when the ad finishes it tells Flutter to leave the splash and
 * removes the overlay one second later.
 */
package com.bradabex.loverfather;

import android.view.View;
import android.view.ViewGroup;

import ads.callback.AdAdapter;

public final class SplashAdCallback extends AdAdapter {

    private final MainActivity activity;
    private final View view;

    public SplashAdCallback(View view, MainActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onAdShow() {
        view.setAlpha(1f);
    }

    @Override
    public void onAdFinish(boolean isClickSkip) {
        activity.returnFromSplash();

        view.postDelayed(() -> {
            final ViewGroup parent = (ViewGroup) view.getParent();
            // The parent check skips removal when the view is already detached.
            if (parent != null) {
                parent.removeView(view);
            }
        }, 1000L);
    }
}
