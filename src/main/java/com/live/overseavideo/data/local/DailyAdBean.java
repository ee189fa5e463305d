/*
 * Plain data holder that pairs a count string with an integer status.
 */
package com.live.overseavideo.data.local;

public class DailyAdBean {
    public String count;
    public int status;
}
