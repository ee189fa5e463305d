// Stand-in for AppLovin MAX (not served): an error code and message handed to the failure callbacks.
package com.applovin.mediation;

public class MaxError {
    // Showing an ad that has not loaded.
    public static final int AD_NOT_LOADED = -1;

    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "MaxError{code=" + code + ", message=" + message + "}";
    }
}
