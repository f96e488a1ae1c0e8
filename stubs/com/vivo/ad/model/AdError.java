/*
 * Stand-in for the vivo ad SDK (see stubs/ in the README): why a native load brought no ad.
 */
package com.vivo.ad.model;

public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
