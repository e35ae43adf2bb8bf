/*
 * Entry point the app uses for ads: it initializes the mediation SDK, passes user segment data to
 * it, and starts reward-video and splash loads by building a new controller for each request. One
 * shared AdManager is kept in the static instance field and is created lazily by
 * Companion.getInstance. The static getInstance only reads that field, so it returns null until
 * the companion or setInstance has stored a manager.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;

import ads.callback.AdCallback;
import app.config.MediationSdk;
import app.ad.controller.RewardAdController;
import app.ad.controller.SplashAdController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Map;

public final class AdManager {

    public static final Companion Companion = new Companion();

    /**
     * 初始化广告 SDK
     *
     * @param context 上下文
     * @param call    结果回调
     */
    public void initSdk(Context context, final Function1<? super Boolean, Unit> call) {
        // Only Exception is caught, so an Error thrown by init propagates and the callback is then
        // never invoked.
        try {
            MediationSdk.init(context);
        } catch (Exception e) {
            // 初始化异常时忽略，仍然回调
        }
        //通过接口回调返回值
        call.invoke(true);
    }

    /**
     * 激励视频广告
     *
     * @param activity activity
     * @param codeId   广告位 ID
     * @param callback 广告结果回调
     */
    public void loadRewardAd(final Activity activity, final String codeId, final AdCallback callback) {
        // Each call builds a new controller with portrait fixed to true, so the requested video
        // orientation is 1; the controller is not kept here.
        RewardAdController rewardAdController = new RewardAdController(activity, codeId, true, callback);
        rewardAdController.loadWhenConfigReady();
    }

    /**
     * 加载开屏广告
     *
     * @param activity  activity
     * @param container 开屏广告显示容器
     * @param codeId    广告位 ID
     * @param callback  广告结果回调
     */
    public void loadSplashAd(final Activity activity, ViewGroup container, final String codeId, final AdCallback callback) {
        SplashAdController controller = new SplashAdController(activity, container, codeId, callback);
        controller.loadSplashAd();
    }


    /**
     * 设置广告需要的用户信息
     */
    public void setUserInfo(Map<String, String> map) {
        // Only the userId and channel keys are read and other entries are ignored; a missing key
        // hands null to the setter, since Map.get returns null.
        GMConfigUserInfoForSegment gmConfigUserInfoForSegment = new GMConfigUserInfoForSegment();
        gmConfigUserInfoForSegment.setUserId(map.get("userId"));//用户的唯一标识
        gmConfigUserInfoForSegment.setChannel(map.get("channel"));//用户的渠道投放标志
        MediationSdk.updateUserInfo(gmConfigUserInfoForSegment);
    }

    public static final class Companion {
        /**
         * 获取单例
         */
        public final AdManager getInstance() {
            // A new manager is stored through setInstance only when the field is still null.
            AdManager instance = AdManager.getInstance();
            if (instance == null) {
                instance = new AdManager();
                AdManager.setInstance(instance);
                return instance;
            }
            return instance;
        }
    }

    public static AdManager instance;

    public static final AdManager getInstance() {
        return AdManager.instance;
    }

    public static final void setInstance(AdManager instance) {
        AdManager.instance = instance;
    }
}
