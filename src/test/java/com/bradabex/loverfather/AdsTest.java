/*
 * Drives MainActivity's ad flows through AppHarness as Dart would: the splash return on first and
 * later launches, skipping, splash failure and timeout, rewarded ads asked for before and after
 * the SDK starts, user info, and teardown on destroy. Each test checks what reached the Dart side
 * and moves the main looper by exact milliseconds, pinning timers to their edges.
 */
package com.bradabex.loverfather;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradabex.loverfather.mi.R;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;

import ads.callback.AdAdapter;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdsTest extends AppHarness {

    /**
     * The return sent to Dart when the splash ends; the channel is empty in the test app.
     */
    private static final String SPLASH_RETURN = "splash onSplashReturn {channel=}";

    /**
     * A launch after the first one, with consent stored and the ads initialized once before.
     */
    private ActivityController<MainActivity> laterLaunch() {
        ActivityController<MainActivity> first = launch();
        // Waits out the delay before the privacy dialog, so consent is asked and given as on a
        // real first launch.
        idle(1000);
        fromDart(first, "splash", "privacyResult", true);
        fromDart(first, "ad", "initAds", null);
        first.pause().stop().destroy();
        ActivityController<MainActivity> later = launch();
        // Drops what the first launch and the second's start sent, so a test sees only what
        // follows.
        calls.clear();
        return later;
    }

    private ViewGroup content(ActivityController<MainActivity> launch) {
        return launch.get().findViewById(android.R.id.content);
    }

    /**
     * Keeps only "ad" channel traffic and leaves out the splash calls.
     */
    private List<String> adCalls() {
        List<String> adCalls = new ArrayList<>();
        for (String call : calls) {
            if (call.startsWith("ad ")) {
                adCalls.add(call);
            }
        }
        return adCalls;
    }

    @Test
    public void firstLaunchReturnsFromSplashAtOnce() {
        ActivityController<MainActivity> launch = launch();
        fromDart(launch, "splash", "privacyResult", true);
        // Clearing after consent leaves only what initAds causes: a return from the splash, with
        // no ad layer added on a first launch.
        calls.clear();
        assertEquals("success", fromDart(launch, "ad", "initAds", null));
        assertEquals(Arrays.asList(SPLASH_RETURN), calls);
        assertEquals(0, content(launch).getChildCount());
    }

    @Test
    public void laterLaunchShowsSplashUntilItsDisplayTimeEnds() {
        ActivityController<MainActivity> launch = laterLaunch();
        fromDart(launch, "ad", "initAds", null);
        // On a later launch, initAds adds one fully opaque layer over the content, and its
        // container holds the splash ad view.
        View layer = content(launch).getChildAt(0);
        assertEquals(1f, layer.getAlpha(), 0f);
        assertEquals(1, ((ViewGroup) layer.findViewById(R.id.container)).getChildCount());

        // One millisecond short of the display time nothing is sent; the return comes exactly at
        // DISPLAY_MILLIS, and the layer stays another second before it is removed.
        idle(GMSplashAd.DISPLAY_MILLIS - 1);
        assertEquals(Collections.emptyList(), calls);
        idle(1);
        assertEquals(Arrays.asList(SPLASH_RETURN), calls);
        assertEquals(1, content(launch).getChildCount());
        idle(1000);
        assertEquals(0, content(launch).getChildCount());
    }

    @Test
    public void splashSkipReturnsAtOnce() {
        ActivityController<MainActivity> launch = laterLaunch();
        fromDart(launch, "ad", "initAds", null);
        // The ad view's second child is the skip button.
        ViewGroup adView = (ViewGroup) ((ViewGroup) content(launch).findViewById(R.id.container)).getChildAt(0);
        TextView skip = (TextView) adView.getChildAt(1);
        assertEquals("Skip", skip.getText().toString());
        skip.performClick();
        assertEquals(Arrays.asList(SPLASH_RETURN), calls);
        // Once the display time has passed, still no second return is sent after a skip.
        idle(GMSplashAd.DISPLAY_MILLIS);
        assertEquals(Arrays.asList(SPLASH_RETURN), calls);
    }

    @Test
    public void splashFailureAndTimeoutReturnToFlutterAndEachEventKeepsItsName() {
        ActivityController<MainActivity> launch = launch();
        MainActivity activity = launch.get();
        idle(1000);
        calls.clear();
        // A bare layer and a SplashAdCallback let loadSplashAd be driven directly.
        View layer = new android.widget.FrameLayout(activity);
        // An empty slot id returns to Flutter within one looper pass.
        activity.adHelper.loadSplashAd(activity, (ViewGroup) layer, "", new SplashAdCallback(layer, activity));
        idle(0);
        assertEquals(Arrays.asList(SPLASH_RETURN), calls);

        calls.clear();
        // The ad SDK is not initialized yet, so the load times out.
        activity.adHelper.loadSplashAd(activity, (ViewGroup) layer, "slot", new SplashAdCallback(layer, activity));
        // The timeout is 4000 ms: nothing is sent at 3999, and the return comes at 4000.
        idle(3999);
        assertEquals(Collections.emptyList(), calls);
        idle(1);
        assertEquals(Arrays.asList(SPLASH_RETURN), calls);

        fromDart(launch, "ad", "initAds", null);
        List<String> events = new ArrayList<>();
        // Overriding the raw events checks that each reaches its own method, rather than only
        // onAdShow or onAdFinish.
        activity.adHelper.loadSplashAd(activity, (ViewGroup) layer, "slot", new AdAdapter() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdShown() {
                events.add("shown");
            }

            @Override
            public void onAdClicked() {
                events.add("clicked");
            }
        });
        // After one pass the ad has loaded and shown. The ad view is the layer's first child, and
        // clicking that view's first child reports a click.
        idle(0);
        ((ViewGroup) ((ViewGroup) layer).getChildAt(0)).getChildAt(0).performClick();
        assertEquals(Arrays.asList("loaded", "shown", "clicked"), events);
    }

    @Test
    public void rewardAdAskedBeforeInitWaitsForConfigThenReportsEachEvent() {
        ActivityController<MainActivity> launch = launch();
        // Before initAds the request waits for the SDK's config instead of failing, so nothing is
        // sent yet.
        fromDart(launch, "ad", "loadRewardAd", "slot1");
        assertEquals(Collections.emptyList(), adCalls());
        // Starting the SDK runs the waiting load, and the whole rewarded flow completes within
        // that looper pass.
        fromDart(launch, "ad", "initAds", null);
        assertEquals(Arrays.asList(
                "ad onAdLoaded {codeId=slot1}",
                "ad onAdShown {codeId=slot1}",
                "ad onAdRewarded {codeId=slot1}",
                "ad onAdClosed {codeId=slot1}"), adCalls());
    }

    @Test
    public void rewardLoadAndShowFailuresReachFlutter() {
        ActivityController<MainActivity> launch = launch();
        fromDart(launch, "ad", "initAds", null);
        // An empty slot id fails without loading.
        fromDart(launch, "ad", "loadRewardAd", "");
        assertEquals(Arrays.asList("ad onAdFailed {codeId=, message=empty ad slot id}"), adCalls());
        calls.clear();

        // A finishing activity still loads but cannot show, so onAdLoaded is followed by
        // onAdFailed.
        launch.get().finish();
        fromDart(launch, "ad", "loadRewardAd", "slot2");
        assertEquals(Arrays.asList(
                "ad onAdLoaded {codeId=slot2}",
                "ad onAdFailed {codeId=slot2, message=reward ad can't show}"), adCalls());
    }

    @Test
    public void userInfoReachesTheAdSdk() {
        ActivityController<MainActivity> launch = launch();
        Map<String, String> info = new HashMap<>();
        info.put("userId", "u1");
        info.put("channel", "c1");
        assertEquals("success", fromDart(launch, "ad", "setUserInfo", info));
        // Reads back what the SDK received, checking that the userId and channel keys reach the
        // segment info.
        GMConfigUserInfoForSegment segment = GMMediationAdSdk.getUserInfoForSegment();
        assertEquals("u1", segment.getUserId());
        assertEquals("c1", segment.getChannel());
        // Unknown methods answer notImplemented, not success.
        assertEquals("notImplemented", fromDart(launch, "ad", "unknown", null));
    }

    @Test
    public void destroyingTheActivityTearsDownItsAds() {
        ActivityController<MainActivity> first = launch();
        // This load waits on a config callback, and its activity is then destroyed.
        fromDart(first, "ad", "loadRewardAd", "slot1");
        first.pause().stop().destroy();
        ActivityController<MainActivity> launch = laterLaunch();
        MainActivity activity = launch.get();
        // Runs the registered config callbacks again: the destroyed one must not load.
        fromDart(launch, "ad", "initAds", null);
        ViewGroup container = content(launch).findViewById(R.id.container);
        // The later launch's splash ad is up in the container.
        assertEquals(1, container.getChildCount());
        List<String> events = new ArrayList<>();
        // Asked for with the config loaded, but no looper pass runs before the destroy.
        activity.adHelper.loadRewardAd(activity, "slot2", new AdAdapter() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }
        });

        // Destroying clears the splash container, and afterwards neither the splash timer nor the
        // pending rewarded load reports anything.
        launch.pause().stop().destroy();
        assertEquals(0, container.getChildCount());
        idle(GMSplashAd.DISPLAY_MILLIS);
        assertEquals(Collections.emptyList(), calls);
        assertEquals(Collections.emptyList(), events);
    }
}
