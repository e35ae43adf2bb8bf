/*
 * Stand-in for the ad mediation SDK's splash request (an ad service, not rebuilt): keeps the
 * load timeout, the one setting the stand-in acts on.
 */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {

    public final int timeOut;

    private GMAdSlotSplash(int timeOut) {
        this.timeOut = timeOut;
    }

    public static class Builder {
        private int timeOut;

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setSplashButtonType(int type) {
            return this;
        }

        public Builder setDownloadType(int type) {
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash(timeOut);
        }
    }
}
