/*
 * Loads and shows a reward-video ad through the mediation SDK and forwards its events to an
 * AdCallback. loadWhenConfigReady loads at once when the SDK config is present; otherwise it
 * registers configCallback, which loads once the config arrives. loadRewardAd replaces the held
 * GMRewardAd and requests it. The cached callback sets rewardReady and calls showRewardIfReady,
 * which attaches a listener that maps show, click, reward, close and show-failure events onto the
 * result. destroy unregisters the config callback before the base teardown.
 */
package app.ad.controller;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bradabex.ad.CLAd;

import ads.callback.AdCallback;
import app.config.AppConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RewardAdController extends CLAd<GMRewardAd> {
    public final Activity hostActivity;
    public final String codeId;
    /**
     * Built once per controller, so the object registered in loadWhenConfigReady is the same one
     * that destroy unregisters.
     */
    public final GMSettingConfigCallback configCallback;
    public final boolean portrait;
    /**
     * Set true by both the load callback and the cached callback, and false on load failure;
     * showRewardIfReady also requires the ad's own isReady before it shows.
     */
    public boolean rewardReady;

    public RewardAdController(Activity activity, String codeId, boolean portrait, final AdCallback result) {
        super(activity, result);

        this.hostActivity = activity;
        this.codeId = codeId;
        this.portrait = portrait;

        //监听config配置回调
        this.configCallback = () -> {
            Log.e(getAdType(), "load ad 在config 回调中加载广告");
            loadRewardAd();
        };

    }

    /**
     * Static setter that the anonymous load callbacks use to change rewardReady on the enclosing
     * controller.
     */
    public static final void setRewardReady(RewardAdController controller, boolean ready) {
        controller.rewardReady = ready;
    }

    /**
     * 加载激励视频广告
     */
    public void loadWhenConfigReady() {
        //判断config配置是否已经加载成功
        if (GMMediationAdSdk.configLoadSuccess()) {
            // Every call made while the config is absent registers the same configCallback object
            // again.
            Log.e(AppConfig.holder.getTag(), "load ad 当前config配置存在，直接加载广告");
            //直接加载激励视频广告
            loadRewardAd();
        } else {
            Log.e(AppConfig.holder.getTag(), "load ad 当前config配置不存在，正在请求config配置....");
            //监听config配置回调
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    public final void loadRewardAd() {
        //创建广告请求参数AdSlot
        Map<String, String> customData = new HashMap<>();
        customData.put("pangle", "pangle media_extra");    //穿山甲平台透传参数
        customData.put("gdt", "gdt custom data");    //广点通平台透传参数
        customData.put("ks", "ks custom data");//快手平台透传参数

        // Audio is muted at zero volume. Orientation maps portrait to 1 and otherwise to 2, so the
        // true passed by AdManager requests 1. The customData map supplies one pass-through string
        // per network key.
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0.0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setCustomData(customData)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setUseSurfaceView(true) //使用SurfaceView播放视频广告
                .setOrientation(portrait ? 1 : 2)//期望视频的播放方向
                .build();

        //请求广告
        setAd(new GMRewardAd(hostActivity, codeId));
        // A new GMRewardAd replaces the held one on every call, including reloads started from
        // showRewardIfReady, so the callbacks below act on whichever ad getAd returns when they
        // fire.
        getAd().loadAd(adSlot, new GMRewardedAdLoadCallback() {

            /**
             * 视频缓存成功的回调
             **/
            @Override
            public void onRewardVideoCached() {
                Log.d(getAdType(), "onRewardVideoCached...." + "缓存成功" + getAd().isReady());
                setRewardReady(RewardAdController.this, true);
                showRewardIfReady();
            }

            /**
             * 激励视频广告加载成功的回调
             */
            @Override
            public void onRewardVideoAdLoad() {
                // A successful load only reports onAdLoaded and does not show the ad; showing
                // waits for onRewardVideoCached. A null bidding list is swapped for an empty one,
                // so the log loop runs zero times.
                setRewardReady(RewardAdController.this, true);
                //判断返回广告价格是否为空
                List<GMAdEcpmInfo> ecpms = getAd().getMultiBiddingEcpm();
                List<GMAdEcpmInfo> ecpmList = ecpms == null ? Collections.emptyList() : ecpms;
                for (GMAdEcpmInfo adEcpmInfo : ecpmList) {
                    Log.e(getAdType(), "多阶+client相关信息 AdNetworkPlatformId" + adEcpmInfo.getAdNetworkPlatformId()
                            + "  AdNetworkRitId:" + adEcpmInfo.getAdNetworkRitId()
                            + "  ReqBiddingType:" + adEcpmInfo.getReqBiddingType()
                            + "  PreEcpm:" + adEcpmInfo.getPreEcpm()
                            + "  LevelTag:" + adEcpmInfo.getLevelTag()
                            + "  ErrorMsg:" + adEcpmInfo.getErrorMsg());
                }

                Log.e(getAdType(), "load RewardVideo ad success !" + getAd().isReady());
                Log.d(getAdType(), "reward ad loadinfos: " + getAd().getAdLoadInfoList());

                getResult().onAdLoaded();

            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                //激励视频广告加载失败的回调
                setRewardReady(RewardAdController.this, false);
                // A load failure clears the flag, logs and tells the result callback.
                Log.e(getAdType(), "load RewardVideo ad error : " + adError.code + ", " + adError.message);
                Log.d(getAdType(), "reward ad loadinfos: " + getAd().getAdLoadInfoList());
                getResult().onAdFailed(adError.message);
            }
        });
    }

    //show激励视频广告
    public void showRewardIfReady() {
        // Both the flag and the SDK's isReady must hold. Otherwise the else branch starts a new
        // load through loadWhenConfigReady, whose cached callback calls back into this method.
        if (rewardReady && getAd().isReady()) {
            //在获取到广告后展示
            getAd().setRewardAdListener(new GMRewardedAdListener() {
                @Override
                public void onRewardedAdShow() {
                    getResult().onAdShown();
                }

                @Override
                public void onRewardClick() {
                    getResult().onAdClicked();
                }

                @Override
                public void onRewardVerify(RewardItem rewardItem) {
                    getResult().onAdRewarded();
                }


                // Skip, completion and video error are not forwarded, so the result hears only
                // close, or a show failure through onAdFailed.
                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onRewardedAdClosed() {
                    getResult().onAdClosed();
                }

                @Override
                public void onVideoError() {
                }

                @Override
                public void onRewardedAdShowFail(AdError adError) {
                    getResult().onAdFailed(adError.message);
                }
            });
            // The listener is attached before showRewardAd, so the show event itself reaches the
            // result.
            getAd().showRewardAd(hostActivity);
            Logger.e(AppConfig.holder.getTag(), "adNetworkPlatformId: " + getAd().getAdNetworkPlatformId() + "   adNetworkRitId：" + getAd().getAdNetworkRitId() + "   preEcpm: " + getAd().getPreEcpm());
        } else {
            Log.d(getAdType(), "loadSuccess=" + rewardReady + ",mAd=" + getAd() + ", mAd.isReady():" + getAd().isReady());
            loadWhenConfigReady();
        }
    }

    /**
     * 收尾
     */
    @Override
    public void destroy() {
        // The config callback is unregistered, then the base teardown destroys the held ad.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        super.destroy();
    }


}
