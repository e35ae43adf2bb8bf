/*
 * Stand-in for the ad mediation SDK's bidding price info (an ad service, not rebuilt). The
 * stand-in has no bidding networks, so it hands out none.
 */
package com.bytedance.msdk.api;

public interface GMAdEcpmInfo {

    int getAdNetworkPlatformId();

    String getAdNetworkRitId();

    int getReqBiddingType();

    String getPreEcpm();

    String getLevelTag();

    String getErrorMsg();
}
