/*
 * toMap copies only the top level: nested objects and arrays stay as JSONObject or JSONArray, so
 * {"a":1,"b":{"c":2}} maps a to 1 and b to a JSONObject.
 */
package unnamed;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * JSON helpers.
 */
public final class JsonHelper {
    private JsonHelper() {
    }

    /** The object's top-level entries as a map. */
    public static Map<String, Object> toMap(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }
}
