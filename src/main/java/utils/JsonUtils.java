/*
 * Serializes a HashMap of strings into a JSON-style object in the caller's StringBuilder.
 */
package utils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Set;

/**
 * Writes a string map as a JSON object; keys and values are not escaped.
 */
public class JsonUtils
{
    public static void appendJson(@NonNull StringBuilder sb, @NonNull HashMap<String, String> params) {

        // first suppresses the comma before the opening entry. For example {a=1, b=null} appends
        // {"a":"1","b":null}, in HashMap iteration order.
        boolean first = true;
        sb.append("{");

        Set<String> keys = params.keySet();

        for (String key : keys) {
            if (first == false) {
                sb.append(",");
            }
            first = false;

            String value = params.get(key);
            sb.append("\"")
              .append(key)
              .append("\":");

            // A null value becomes an unquoted null. Every non-null value is written as a quoted
            // string.
            if (value == null) {
                sb.append("null");
            } else {
                sb.append("\"")
                  .append(value)
                  .append("\"");
            }
        }

        sb.append("}");
        return;
    }
}
