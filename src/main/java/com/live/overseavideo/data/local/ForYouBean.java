/*
 * Plain data holder for an item: id, name, url, several string fields and two int flags.
 */
package com.live.overseavideo.data.local;

public class ForYouBean {
    public int id;
    public String name;
    public String like;
    public String collection;
    public String jj;
    public String url;
    public int isLike;
    public int isCollection;
}
