/*
 * Stand-in for the ad mediation SDK's rewarded video request (an ad service, not rebuilt): keeps
 * the reward, the settings the stand-in acts on.
 */
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

/**
 * Only the reward name and amount survive build; the other setters ignore their arguments, unlike
 * the SDK, whose request carries them.
 */
public class GMAdSlotRewardVideo {

    public final String rewardName;
    public final int rewardAmount;

    private GMAdSlotRewardVideo(Builder builder) {
        rewardName = builder.rewardName;
        rewardAmount = builder.rewardAmount;
    }

    public static class Builder {
        private String rewardName;
        private int rewardAmount;

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return this;
        }

        public Builder setCustomData(Map<String, String> customData) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setUseSurfaceView(boolean useSurfaceView) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo(this);
        }
    }
}
