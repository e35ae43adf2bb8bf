/*
 * The events an ad load reports back, implemented by AdAdapter and by AdPlugin's bridge to
 * Flutter.
 */
package ads.callback;

/**
 * 广告结果回调
 */
public interface AdCallback {

    void onAdLoaded();

    void onAdShown();

    void onAdClicked();

    void onAdRewarded();

    void onAdClosed();

    void onAdFailed(String message);
}
