package utils;

import android.util.Base64;

import androidx.annotation.NonNull;

public final class Base64Utils
{

    /**
     * Encodes bytes to a base64 String.
     * <p>
     *     Output lines are wrapped and each ends with a line break.
     *     The padding character '=' is appended to make the length of the encoded data multiple of four.
     *     The '+' and '/' characters are chosen for the 62th and the 63th positions in the coding table.
     * </p>
     */
    @NonNull
    public static String encode(@NonNull byte[] bytes) {
        // Null input returns null despite the NonNull annotation on the result.
        if (bytes == null) {
            return null;
        }

        // DEFAULT wraps every 76 characters and ends with a newline.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Base64 encodes bytes to a base64Url String.
     * <p>
     *     All the bytes are encoded in one line, no line breaks are introduced.
     *     The padding character '=' is appended to make the length of the output multiple of four.
     *     The '-' and '_' characters are chosen for the 62th and the 63th positions in the coding table respectively.
     * </p>
     */
    @NonNull
    public static String encodeUrlSafe(@NonNull byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        // For 1 byte the output is 4 characters with two '=' signs.
        return Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE);
    }

    /**
     * Base64 encodes bytes to a base64Url String without padding.
     * <p>
     *     All the bytes are encoded in one line, no line breaks are introduced.
     *     No padding character '=' is appended.
     *     The '-' and '_' characters are chosen for the 62th and the 63th positions in the coding table respectively.
     * </p>
     */
    @NonNull
    public static String encodeUrlSafeNoPadding(@NonNull byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        // For 1 byte the output is 2 characters with no padding.
        return Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
    }
}
