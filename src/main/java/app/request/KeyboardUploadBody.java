/*
 * Gson sends fileId as file_id, together with the name the layout gets in the shared list.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that uploads a saved keyboard or gamepad layout, by its file id, to the shared list.
 */
public class KeyboardUploadBody {
    @SerializedName("file_id")
    public int fileId;
    @SerializedName("name")
    public String name;
}
