/*
 * Stand-in for the vivo ad SDK (see stubs/ in the README): what a unified ad load asks for. A
 * width or height of 0 or less leaves that side to the ad; a video policy of 2 means never auto play.
 */
package com.vivo.mobilead.unified.base;

public class AdParams {

    private final String positionId;
    private final int nativeExpressWidth;
    private final int nativeExpressHeight;
    private final int videoPolicy;

    private AdParams(Builder builder) {
        positionId = builder.positionId;
        nativeExpressWidth = builder.nativeExpressWidth;
        nativeExpressHeight = builder.nativeExpressHeight;
        videoPolicy = builder.videoPolicy;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getNativeExpressWidth() {
        return nativeExpressWidth;
    }

    public int getNativeExpressHeight() {
        return nativeExpressHeight;
    }

    public int getVideoPolicy() {
        return videoPolicy;
    }

    public static class Builder {

        private final String positionId;
        private int nativeExpressWidth;
        private int nativeExpressHeight;
        private int videoPolicy;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        /** In dp. */
        public Builder setNativeExpressWidth(int width) {
            nativeExpressWidth = width;
            return this;
        }

        /** In dp; the spelling is the callers'. */
        public Builder setNativeExpressHegiht(int height) {
            nativeExpressHeight = height;
            return this;
        }

        /** 0 auto play on Wi-Fi only, 1 always auto play, 2 never auto play. */
        public Builder setVideoPolicy(int videoPolicy) {
            this.videoPolicy = videoPolicy;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
