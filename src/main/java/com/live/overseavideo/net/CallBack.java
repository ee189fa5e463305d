/*
 * Result channel for ApiClient requests: a parsed bean or a failure message.
 */
package com.live.overseavideo.net;

public interface CallBack<T> {
    void onResponse(T res);

    void onFail(String msg);
}
