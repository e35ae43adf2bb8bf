/*
 * Starts the ad mediation SDK with this app's fixed id, using the package name as the app name,
 * and hands user segment info to the SDK; neither method keeps state of its own.
 */
package app.config;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

public final class MediationSdk {

    /**
     * Placeholder: this app's id at the ad mediation service.
     */
    public static final String APP_ID = "5000000";

    /**
     * 初始化聚合广告 SDK
     */
    public static void init(Context context) {
        GMMediationAdSdk.initialize(context, new GMAdConfig.Builder()
                .setAppId(APP_ID)
                .setAppName(context.getPackageName())
                .build());
    }

    /**
     * 更新广告用户信息
     */
    public static void updateUserInfo(GMConfigUserInfoForSegment userInfo) {
        GMMediationAdSdk.setUserInfoForSegment(userInfo);
    }
}
