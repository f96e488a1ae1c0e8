/*
 * Stand-in for the vivo ad SDK (see stubs/ in the README): what a native ad load asks for.
 */
package com.vivo.mobilead.nativead;

public class NativeAdParams {

    private final String positionId;

    private NativeAdParams(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public static class Builder {

        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public NativeAdParams build() {
            return new NativeAdParams(positionId);
        }
    }
}
