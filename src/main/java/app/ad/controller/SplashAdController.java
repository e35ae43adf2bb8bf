/*
 * Loads a splash ad into a given container through the mediation SDK and reports the outcome to an
 * AdCallback. loadSplashAd replaces the held GMSplashAd, attaches the single splashListener built
 * in the constructor and requests the ad with a 4000 ms timeout. On success it reports the load
 * and shows the ad in the container. Load failure, timeout, skip and dismiss all end in finish,
 * which turns a success flag into onAdClosed and a failure into onAdFailed; a show failure starts
 * a fresh load instead.
 */
package app.ad.controller;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bradabex.ad.CLAd;

import ads.callback.AdCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class SplashAdController extends CLAd<GMSplashAd> {

    public final ViewGroup container;
    public final String codeId;
    public GMSplashAdListener splashListener;
    /**
     * Fixed at 4000 in the constructor and passed to the slot's setTimeOut; when it elapses the
     * SDK calls onAdLoadTimeout, which fails with the message timeout.
     */
    public final int timeoutMillis;

    public SplashAdController(Activity activity, ViewGroup container, String codeId, final AdCallback result) {
        super(activity, result);

        this.container = container;
        this.codeId = codeId;
        this.timeoutMillis = 4000;
        // One listener instance serves every GMSplashAd this controller creates, because
        // loadSplashAd attaches it again after each replacement.
        this.splashListener = new GMSplashAdListener() {
            @Override
            public void onAdSkip() {
                Log.d(getAdType(), "onAdSkip");
                // Skip and dismiss both count as a successful end and report onAdClosed; the empty
                // message is ignored on that path.
                finish(true, "");
            }

            @Override
            public void onAdDismiss() {
                Log.d(getAdType(), "onAdDismiss");
                finish(true, "");
            }

            @Override
            public void onAdShow() {
                Log.d(getAdType(), "onAdShow");
                // getOnClose may return null, so it is checked. It runs before
                // result.onAdShown.
                Function0<Unit> onClose = getOnClose();
                if (onClose != null) {
                    onClose.invoke();
                }
                result.onAdShown();
            }

            @Override
            public void onAdShowFail(AdError adError) {
                // The result hears nothing from this path itself, only from the callbacks of the
                // new load.
                Log.d(getAdType(), "onAdShowFail");
                // 展示失败时重新加载开屏广告
                loadSplashAd();
            }

            @Override
            public void onAdClicked() {
                Log.d(getAdType(), "onAdClicked");
                result.onAdClicked();
            }
        };
    }

    /**
     * 收尾
     */
    @Override
    public void destroy() {
        // The base teardown runs first, and then any views still in the container are removed.
        super.destroy();
        container.removeAllViews();
    }

    public final ViewGroup getContainer() {
        return this.container;
    }

    /**
     * 加载结果
     *
     * @param succeed 是否显示成功
     * @param msg     失败消息
     */
    public final void finish(boolean succeed, String msg) {
        // succeed=true reports onAdClosed and leaves msg unused; succeed=false reports
        // onAdFailed(msg), for example finish(false, "timeout") after a load timeout.
        if (!succeed) {
            getResult().onAdFailed(msg);
        } else {
            getResult().onAdClosed();
        }
    }

    /**
     * 加载开屏广告
     */
    public void loadSplashAd() {
        //创建GMSplashAd实例
        setAd(new GMSplashAd(getActivity(), codeId));
        // The listener is attached to each new ad before its load request is made.
        getAd().setAdSplashListener(splashListener);
        //创建广告请求参数AdSlot
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(1080, 1920)
                .setTimeOut(timeoutMillis) //单位毫秒，开屏的超时时间
                .setSplashButtonType(1)//“跳过”按钮的样式类型
                .setDownloadType(1)      //下载条类型
                .build();
        //请求广告
        getAd().loadAd(adSlot, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                Log.d(getAdType(), adError.message);
                Log.e(getAdType(), "load splash ad error : " + adError.code + ", " + adError.message);
                Log.d(getAdType(), "ad load infos: " + getAd().getAdLoadInfoList());

                finish(false, adError.message);
            }

            @Override
            public void onSplashAdLoadSuccess() {
                //判断返回广告价格是否为空
                List<GMAdEcpmInfo> ecpms = getAd().getMultiBiddingEcpm();
                // A null bidding list only skips the log loop, and success is still reported.
                if (ecpms != null) {
                    for (GMAdEcpmInfo adEcpmInfo : ecpms) {
                        Log.e(getAdType(), "多阶+client相关信息 AdNetworkPlatformId" + adEcpmInfo.getAdNetworkPlatformId()
                                + "  AdNetworkRitId:" + adEcpmInfo.getAdNetworkRitId()
                                + "  ReqBiddingType:" + adEcpmInfo.getReqBiddingType()
                                + "  PreEcpm:" + adEcpmInfo.getPreEcpm()
                                + "  LevelTag:" + adEcpmInfo.getLevelTag()
                                + "  ErrorMsg:" + adEcpmInfo.getErrorMsg());
                    }
                }
                // onAdLoaded is reported before showAd puts the ad into the container, so the
                // result hears of the load before onAdShown.
                getResult().onAdLoaded();


                getAd().showAd(getContainer());
                Logger.e(getAdType(), "adNetworkPlatformId: " + getAd().getAdNetworkPlatformId() + "   adNetworkRitId：" + getAd().getAdNetworkRitId() + "   preEcpm: " + getAd().getPreEcpm());
                Log.d(getAdType(), "ad load infos: " + getAd().getAdLoadInfoList());
                Log.e(getAdType(), "load splash ad success ");

            }

            //开屏广告加载超时会回调这个方法
            @Override
            public void onAdLoadTimeout() {
                Log.i(getAdType(), "开屏广告加载超时.......");
                Log.d(getAdType(), "ad load infos: " + getAd().getAdLoadInfoList());
                finish(false, "timeout");
            }
        });
    }

}
