/*
 * Gson writes the two fields as file_id and is_like; the boolean carries the like.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that likes a shared layout.
 */
public class KeyboardLikeBody {
    @SerializedName("file_id")
    public int fileId;
    @SerializedName("is_like")
    public boolean isLike;
}
