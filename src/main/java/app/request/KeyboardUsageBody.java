/*
 * Gson writes the single field under file_id.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that counts one use of a shared layout.
 */
public class KeyboardUsageBody {
    @SerializedName("file_id")
    public int fileId;
}
