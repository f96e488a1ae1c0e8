/*
 * Stand-in for the vivo ad SDK (see stubs/ in the README): what a unified ad load asks for. A
 * width or height of 0 or less leaves that side to the ad.
 */
package com.vivo.mobilead.unified.base;

public class AdParams {

    private final String positionId;
    private final int nativeExpressWidth;
    private final int nativeExpressHeight;

    private AdParams(Builder builder) {
        positionId = builder.positionId;
        nativeExpressWidth = builder.nativeExpressWidth;
        nativeExpressHeight = builder.nativeExpressHeight;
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

    public static class Builder {

        private final String positionId;
        private int nativeExpressWidth;
        private int nativeExpressHeight;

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

        /** The stand-in's videos play whatever the policy. */
        public Builder setVideoPolicy(int videoPolicy) {
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
