/*
 * Serves the "ad" channel for MainActivity: Dart asks to start the ads, load a rewarded video for
 * a slot id, or set the ad user info, and each request goes to the activity or its adHelper. Every
 * known method is answered with success at once. The rewarded ad's outcome comes later as separate
 * calls to Dart, one per event, from a FlutterAdCallback made for that slot.
 */
package plugin.ad;

import com.bradabex.loverfather.MainActivity;

import ads.callback.AdCallback;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import lib.app.flutter.plugin.PluginChannels;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告插件: ads init, rewarded video and the ad user info, asked for by Flutter.
 */
public final class AdPlugin extends PluginChannels {

    private final MainActivity activity;

    public AdPlugin(MainActivity activity) {
        super("ad");
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "initAds":
                activity.initAds();
                break;
            case "loadRewardAd":
                // The argument must be a String slot id, or the cast throws before anything loads;
                // an empty id reaches the helper, which reports onAdFailed.
                String codeId = (String) call.arguments;
                activity.adHelper.loadRewardAd(activity, codeId, new FlutterAdCallback(codeId));
                break;
            case "setUserInfo":
                activity.adHelper.setUserInfo((Map<String, String>) call.arguments);
                break;
            default:
                result.notImplemented();
                return;
        }
        // Success only means the request was taken; a failed load arrives later through
        // onAdFailed.
        result.success(null);
    }

    /**
     * Sends each event of one ad to Flutter, with its slot id.
     */
    private final class FlutterAdCallback implements AdCallback {

        private final String codeId;

        FlutterAdCallback(String codeId) {
            this.codeId = codeId;
        }

        /**
         * Sends a call named after the event with no reply awaited. For example, a failed load for
         * slot "" becomes onAdFailed {codeId=, message=empty ad slot id}.
         */
        private void send(String event, String message) {
            Map<String, Object> arguments = new HashMap<>();
            arguments.put("codeId", codeId);
            if (message != null) {
                arguments.put("message", message);
            }
            invokeMethod(event, arguments, null);
        }

        @Override
        public void onAdLoaded() {
            send("onAdLoaded", null);
        }

        @Override
        public void onAdShown() {
            send("onAdShown", null);
        }

        @Override
        public void onAdClicked() {
            send("onAdClicked", null);
        }

        @Override
        public void onAdRewarded() {
            send("onAdRewarded", null);
        }

        @Override
        public void onAdClosed() {
            send("onAdClosed", null);
        }

        @Override
        public void onAdFailed(String message) {
            send("onAdFailed", message);
        }
    }
}
