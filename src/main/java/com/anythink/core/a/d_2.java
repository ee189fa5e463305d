package com.anythink.core.a;

import com.live.overseavideo.net.ApiBuilder;

public final class d_2 {
    /**
     * A request to the URL with one header.
     */
    public static ApiBuilder a(String url, String headerName, String headerValue) {
        // More headers or a body can still be chained onto the returned builder.
        return new ApiBuilder(url).Headers(headerName, headerValue);
    }
}
