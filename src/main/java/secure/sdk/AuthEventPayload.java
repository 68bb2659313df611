/*
 * Holds the fields of an authentication event and turns them into a JSON object that carries
 * either the event key or the error key, depending on hasEvent.
 */
package secure.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthEventPayload {

    public boolean hasEvent;
    public String event;
    public String error;
    public String detail;
    public String info;
    public String timestamp;

    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            if(hasEvent){
                jsonObject.put("event", event);
            } else {
                jsonObject.put("error", error);
            }
            jsonObject.put("detail", detail);
            jsonObject.put("timestamp", timestamp);
        } catch (JSONException JSONException) {
            // If a put fails, the partly built object is dropped, so callers must handle a null
            // result.
            return null;
        }
        return jsonObject;
    }
}
