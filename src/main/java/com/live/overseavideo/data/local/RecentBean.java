/*
 * Plain data holder with an id, a name, an image and current and total counters.
 */
package com.live.overseavideo.data.local;

public class RecentBean {
    public int id;
    public String name;
    public String img;
    public int current;
    public int total;
}
