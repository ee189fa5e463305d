package com.live.overseavideo.data.net;

/**
 * Shared response envelope that ApiClient parses every reply into, checking retCode for 4001 and,
 * on login, for 200.
 */
public class BaseRequestBean {
    public boolean success;
    public String message;
    public int retCode;
}
