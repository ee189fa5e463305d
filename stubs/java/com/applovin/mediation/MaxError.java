// Stand-in for AppLovin MAX (not served): an error handed to the failure callbacks.
package com.applovin.mediation;

public class MaxError {
    // Showing an ad that has not loaded.
    public static final int AD_NOT_LOADED = -1;

    private final int code;

    public MaxError(int code, String message) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
