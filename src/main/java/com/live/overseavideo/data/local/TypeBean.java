package com.live.overseavideo.data.local;

import java.io.Serializable;
import java.util.List;

/**
 * A named group of detail entries, each with an id, a name and an image. Both classes are
 * Serializable, so they can go through Java serialization such as Intent extras, provided the
 * list's own class is serializable too.
 */
public class TypeBean implements Serializable {
    public String typeName;
    public List<TypeDetailBean> typeDetails;

    public static class TypeDetailBean implements Serializable{
        public int id;
        public String name;
        public String img;
    }
}
