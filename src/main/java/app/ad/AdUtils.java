/*
 * Destroys a mediation ad according to its runtime type: reward and splash ads are destroyed, and
 * null or any other GMBaseAd is left untouched.
 */
package app.ad;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;

public final class AdUtils {

    public static final void destroyAd(GMBaseAd ad) {
        if (ad instanceof GMRewardAd) {
            ((GMRewardAd) ad).destroy();
        } else if (ad instanceof GMSplashAd) {
            ((GMSplashAd) ad).destroy();
        }
    }

}
