/*
 * Deprecated helpers that return immutable lists, choosing the empty or singleton list from
 * java.util.Collections by argument count.
 */
package utils;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ListUtils {

    @Deprecated
    @NonNull
    public static <T> List<T> listOf(@NonNull T... objects) {
        switch (objects.length) {
            case 0:
                return emptyList();
            case 1:
                return singletonList(objects[0]);
            default:
                // Arrays.asList wraps the caller's array without copying, so later writes to that
                // array show through this read-only view.
                return Collections.unmodifiableList(Arrays.asList(objects));
        }
    }

    @Deprecated
    @NonNull
    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

    @Deprecated
    @NonNull
    public static <T> List<T> singletonList(@NonNull T object) {
        return Collections.singletonList(object);
    }
}
