/*
 * Stand-in for the vivo ad SDK (see stubs/ in the README): why a unified ad load failed.
 */
package com.vivo.mobilead.unified.base;

public class VivoAdError {

    private final int code;
    private final String message;

    public VivoAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "VivoAdError{code=" + code + ", message=" + message + "}";
    }
}
