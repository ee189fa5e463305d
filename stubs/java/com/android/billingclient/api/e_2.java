// Stand-in for Play Billing (not served): the fixed results the client reports, with the response
// codes of the billing API (0 OK, 3 billing unavailable, 5 developer error, -1 disconnected,
// -2 feature not supported, -3 timeout).
package com.android.billingclient.api;

public final class e_2 {
    public static final b_2 b = result(3, "Billing service unavailable on device.");
    public static final b_2 c = result(5, "Client is already in the process of connecting to billing service.");
    public static final b_2 d = result(5, "Invalid product type.");
    public static final b_2 e = result(-2, "Client does not support extra params.");
    public static final b_2 g = result(0, "");
    public static final b_2 h = result(-1, "Service connection is disconnected.");
    public static final b_2 i = result(-3, "Timeout communicating with service.");
    public static final b_2 j = result(-2, "Client does not support subscriptions.");
    public static final b_2 k = result(-2, "Client does not support multi-item purchases.");
    public static final b_2 l = result(-2, "Client does not support offer id token.");
    public static final b_2 m = result(-2, "Client does not support ProductDetails.");

    private static b_2 result(int code, String message) {
        b_2 result = new b_2();
        result.a = code;
        result.b = message;
        return result;
    }
}
