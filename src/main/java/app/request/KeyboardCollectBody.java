/*
 * Gson writes fileId and isColl under the keys file_id and is_coll; true collects and false
 * uncollects.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that collects or uncollects a shared layout.
 */
public class KeyboardCollectBody {
    @SerializedName("file_id")
    public int fileId;
    @SerializedName("is_coll")
    public boolean isColl;
}
