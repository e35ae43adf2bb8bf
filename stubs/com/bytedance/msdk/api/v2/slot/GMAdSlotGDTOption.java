/*
 * Stand-in for the ad mediation SDK's options for one ad network (an ad service, not rebuilt).
 */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotGDTOption {

    public static class Builder {
        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
