/*
 * Subclasses override only the events they need; the failure message given to onAdFailed is
 * dropped on its way to onAdFinish.
 */
package ads.callback;

/**
 * An AdCallback with empty bodies. A shown ad is reported as onAdShow; a closed or failed ad as
 * onAdFinish, with isClickSkip true when the ad was shown and then closed.
 */
public class AdAdapter implements AdCallback {

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdShown() {
        onAdShow();
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdRewarded() {
    }

    @Override
    public void onAdClosed() {
        onAdFinish(true);
    }

    @Override
    public void onAdFailed(String message) {
        onAdFinish(false);
    }

    /**
     * Hook for subclasses, run on every onAdShown unless onAdShown itself is overridden.
     */
    public void onAdShow() {
    }

    public void onAdFinish(boolean isClickSkip) {
    }
}
