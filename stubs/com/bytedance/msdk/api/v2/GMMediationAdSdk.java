/*
 * Stand-in for the ad mediation SDK's entry point (an ad service, not rebuilt): keeps whether the
 * config is loaded, the config callbacks and the user info, for as long as the application lives.
 */
package com.bytedance.msdk.api.v2;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class GMMediationAdSdk {

    private static final String TAG = "GMMediationAdSdk";

    private static Application application;
    private static boolean configLoaded;
    private static final List<GMSettingConfigCallback> configCallbacks = new ArrayList<>();
    private static GMConfigUserInfoForSegment userInfo;

    /**
     * The SDK's state lives in the application's process: a new application starts without it.
     */
    private static void checkApplication() {
        Application current = ActivityThread.currentApplication();
        if (current != application) {
            application = current;
            configLoaded = false;
            configCallbacks.clear();
            userInfo = null;
        }
    }

    public static void initialize(Context context, GMAdConfig config) {
        checkApplication();
        Log.i(TAG, "initialize appId = " + config.appId + ", appName = " + config.appName);
        // Config counts as loaded inside initialize, and waiting callbacks run before it returns;
        // the real SDK fetches its config over the network, so configLoadSuccess can stay false
        // for a while after initialize.
        configLoaded = true;
        for (GMSettingConfigCallback callback : new ArrayList<>(configCallbacks)) {
            callback.configLoad();
        }
    }

    public static boolean configLoadSuccess() {
        checkApplication();
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        checkApplication();
        configCallbacks.add(callback);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        checkApplication();
        configCallbacks.remove(callback);
    }

    public static void setUserInfoForSegment(GMConfigUserInfoForSegment info) {
        checkApplication();
        userInfo = info;
        Log.i(TAG, "user info userId = " + info.getUserId() + ", channel = " + info.getChannel());
    }

    public static GMConfigUserInfoForSegment getUserInfoForSegment() {
        checkApplication();
        return userInfo;
    }
}
