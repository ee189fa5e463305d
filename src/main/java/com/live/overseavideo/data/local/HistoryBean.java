/*
 * Plain data holder with id, name, image, current and total counters, two booleans and a partId.
 */
package com.live.overseavideo.data.local;

public class HistoryBean {
    public int id;
    public  String name;
    public  String img;
    public  int current;
    public  int total;
    public boolean selected;
    public boolean collection;

    public int partId;
}
