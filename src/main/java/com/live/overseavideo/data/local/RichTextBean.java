/*
 * Plain data holder with id, name and image plus two episode counters.
 */
package com.live.overseavideo.data.local;

public class RichTextBean {
    public int id;
    public String name;
    public String img;
    public int total;//全部
    public int number;//当前看到第几集
}
