/*
 * Stand-in for the analytics SDK's agent (an outside service, not rebuilt): keeps and logs that
 * the process is about to end.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {

    public static boolean processKilled;

    public static void onKillProcess(Context context) {
        processKilled = true;
        Log.i("MobclickAgent", "onKillProcess");
    }
}
