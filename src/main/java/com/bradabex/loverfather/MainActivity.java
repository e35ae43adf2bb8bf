/*
 * Flutter host activity that runs the start-up sequence. On a fresh creation it checks privacy
 * consent, asks Flutter to show the privacy dialog one second later when needed, and exits the
 * process if consent is refused. The initAds callback checks a first-launch flag. The first launch
 * skips the splash ad and sends onSplashReturn at once, while later launches overlay a splash ad
 * whose callback sends the same message when it finishes. Every message to Flutter goes through
 * the SplashPlugin instance registered in configureFlutterEngine.
 */
package com.bradabex.loverfather;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bradabex.loverfather.mi.R;
import com.umeng.analytics.MobclickAgent;

import app.ad.AdManager;
import app.permission.AuthChecker;
import plugin.ad.AdPlugin;
import lib.app.flutter.plugin.SplashPlugin;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainActivity extends FlutterActivity {

    public final SplashPlugin channel = new SplashPlugin(this);
    public final AdManager adHelper = AdManager.Companion.getInstance();

    /**
     * 通知flutter显示隐私弹框
     */
    private static void showPrivacyDialogDelayed(MainActivity activity) {
        activity.sendToFlutter("showPrivacyDialog", null);
    }

    /**
     * A missing first_open value defaults to true, so a fresh install counts as a first launch.
     * apply updates the in-memory value at once, so later reads in this process already see false.
     */
    public final void checkFirstLaunch(AdManager adHelper) {
        SharedPreferences sp = getSharedPreferences("default", Context.MODE_PRIVATE);
        if (sp.getBoolean("first_open", true)) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("first_open", false);
            editor.apply();
            returnFromSplash();
        } else {
            showSplashAd(adHelper);
        }
    }

    /**
     * Lets Umeng record the kill before the activity finishes and the process exits with status 0.
     */
    public final void killProcess() {
        MobclickAgent.onKillProcess(this);
        finish();
        System.exit(0);
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }

    public final void sendToFlutter(String method, Object arguments) {
        channel.invokeMethod(method, arguments, null);
    }

    public final void returnFromSplash() {
        channel.invokeMethod("onSplashReturn", channel.getSplashReturnArguments(), null);
    }

    public final void initAds() {
        adHelper.initSdk(getApplicationContext(), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean bool) {
                onInitDone(bool.booleanValue());
                return Unit.INSTANCE;
            }
            // The initialized flag is not consulted, so the first-launch check runs for either
            // init result.
            public final void onInitDone(boolean initialized) {
                checkFirstLaunch(adHelper);
            }
        });
    }

    public final void showSplashAd(AdManager adHelper) {
        // The layout is inflated without a parent and added over the Flutter content at alpha 0.
        // The overlay stays invisible unless SplashAdCallback.onAdShow raises the alpha to 1.
        final View adContainer = View.inflate(this, R.layout.splash_ad_layout, null);
        ViewGroup contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        contentView.addView(adContainer);
        adContainer.setAlpha(0f);
        ViewGroup container = adContainer.findViewById(R.id.container);
        adHelper.loadSplashAd(this, container, "SPLASH_AD_SLOT_ID",
                new SplashAdCallback(adContainer, this));
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // 广告插件
        flutterEngine.getPlugins().add(new AdPlugin(this));
        // sendToFlutter and returnFromSplash both call this same channel instance, so they depend
        // on it being registered here.
        flutterEngine.getPlugins().add(channel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // A restored instance returns here, so the consent check runs only on a fresh creation and
        // not when the activity is recreated.
        if (savedInstanceState != null) {
            return;
        }
        AuthChecker authChecker = new AuthChecker();
        // The callback receives the user's answer later. Agreement is forwarded to Flutter as
        // privacyAgreed, and refusal kills the process. A true return value schedules the dialog
        // request below.
        boolean mustAskConsent = authChecker.checkAuthState(this, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean bool) {
                onConsentAnswer(bool.booleanValue());
                return Unit.INSTANCE;
            }
            public final void onConsentAnswer(boolean isAgreed) {
                if (isAgreed) {
                    sendToFlutter("privacyAgreed", null);
                } else {
                    killProcess();
                }
            }
        });
        if (mustAskConsent) {
            // The request is posted on the decor view, so it reaches Flutter 1000 ms later on the
            // UI thread rather than during onCreate.
            getWindow().getDecorView().postDelayed(() -> showPrivacyDialogDelayed(this), 1000L);
        }
    }
}
