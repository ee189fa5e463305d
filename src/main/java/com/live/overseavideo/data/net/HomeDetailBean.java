package com.live.overseavideo.data.net;

/**
 * Plain entry with an id, a name and images, used inside the HomeDataBean groups.
 */
public class HomeDetailBean {
    public int id;
    public String name;
    public String images;
}
