/*
 * Stand-in for the ad mediation SDK's option helper (an ad service, not rebuilt).
 */
package com.bytedance.msdk.api.v2.slot;

public final class GMAdOptionUtil {

    public static GMAdSlotGDTOption.Builder getGMAdSlotGDTOption() {
        return new GMAdSlotGDTOption.Builder();
    }
}
