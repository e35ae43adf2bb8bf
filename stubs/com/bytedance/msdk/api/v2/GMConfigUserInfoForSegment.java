/*
 * Stand-in for the ad mediation SDK's user segment info (an ad service, not rebuilt).
 */
package com.bytedance.msdk.api.v2;

public class GMConfigUserInfoForSegment {

    private String userId;
    private String channel;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannel() {
        return channel;
    }
}
