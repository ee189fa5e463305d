package json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.lang.reflect.Type;

public final class JsonUtils {
    public static <T> T parseObject(String json, Type type, Feature... features) {
        return JSON.parseObject(json, type, features);
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
