/*
 * Stand-in for the ad mediation SDK's logger (an ad service, not rebuilt).
 */
package com.bytedance.msdk.adapter.util;

import android.util.Log;

public final class Logger {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
