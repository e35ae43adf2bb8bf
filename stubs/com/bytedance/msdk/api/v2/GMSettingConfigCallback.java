/*
 * Stand-in for the ad mediation SDK's config callback (an ad service, not rebuilt).
 */
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {

    void configLoad();
}
