/*
 * Static helpers for joining arrays, writing primitive, object or string arrays into a
 * StringBuilder as comma-separated text, and testing membership. The append methods add no
 * brackets and no trailing comma. An empty array appends nothing.
 */
package utils;

import androidx.annotation.NonNull;

import java.lang.reflect.Array;
import java.util.Arrays;

import com.blankj.utilcode.util.ObjectUtils;

public final class ArrayUtils {

    @NonNull
    public static <T> T[] concatArrays(@NonNull T[]... arrays) {
        // With no arguments, the result is a zero-length array whose component type is the element
        // type of the varargs parameter's arrays.
        if (arrays.length == 0) {
            //noinspection unchecked
            return (T[]) Array.newInstance(arrays.getClass().getComponentType().getComponentType(), 0);
        }

        // Summing the lengths first allows one allocation for everything. A total above
        // Integer.MAX_VALUE overflows to a negative size, and copyOf then throws.
        int sumLength = 0;
        for (int i = 0; i < arrays.length; i++) {
            sumLength += arrays[i].length;
        }

        // copyOf keeps the first array's runtime component type and fills the extra slots with
        // null; the loop below overwrites them. Elements of later arrays must fit that type, or
        // arraycopy throws ArrayStoreException. Example: lengths 2 and 3 give five slots, and the
        // second array starts at offset 2.
        T[] copyArray = Arrays.copyOf(arrays[0], sumLength);

        int lastOffset = arrays[0].length;
        for (int i = 1; i < arrays.length; i++) {
            T[] array = arrays[i];
            int len = array.length;
            System.arraycopy(array, 0, copyArray, lastOffset, len);
            lastOffset += len;
        }
        return copyArray;
    }

    public static void appendDoubles(@NonNull StringBuilder target,
                                     @NonNull double[] array) {
        int count = array.length;

        // A comma goes before every element except the first, so {1.5, 2.0} appends 1.5,2.0.
        for (int i = 0; i < count; i++) {
            if (i != 0) {
                target.append(",");
            }
            target.append(Double.toString(array[i]));
        }
    }

    public static void appendFloats(@NonNull StringBuilder target,
                                    @NonNull float[] array) {
        int count = array.length;

        for (int i = 0; i < count; i++) {
            if (i != 0) {
                target.append(",");
            }
            target.append(Float.toString(array[i]));
        }
    }

    public static void appendInts(@NonNull StringBuilder target,
                                  @NonNull int[] array) {
        int count = array.length;

        for (int i = 0; i < count; i++) {
            if (i != 0) {
                target.append(",");
            }
            target.append(Integer.toString(array[i]));
        }
    }

    public static void appendLongs(@NonNull StringBuilder target,
                                   @NonNull long[] array) {
        int count = array.length;

        for (int i = 0; i < count; i++) {
            if (i != 0) {
                target.append(",");
            }
            target.append(Long.toString(array[i]));
        }
    }

    public static <T> void appendObjects(@NonNull StringBuilder target,
                                         @NonNull T[] array) {
        int count = array.length;

        for (int i = 0; i < count; i++) {
            if (i != 0) {
                target.append(",");
            }
            // append(Object) uses String.valueOf, so a null element appears as null.
            target.append(array[i]);
        }
    }

    public static void appendBooleans(@NonNull StringBuilder target,
                                      @NonNull boolean[] array) {
        int count = array.length;

        for (int i = 0; i < count; i++) {
            if (i != 0) {
                target.append(",");
            }
            target.append(Boolean.toString(array[i]));
        }
    }

    public static void appendStrings(@NonNull StringBuilder target,
                                     @NonNull String[] array) {
        int count = array.length;

        for (int i = 0; i < count; i++) {
            if (i != 0) {
                target.append(",");
            }

            // The raw text is wrapped in quotes without escaping inner quotes. A null element
            // becomes "null" inside quotes, so {a, null} gives "a","null".
            target.append("\"");
            target.append(array[i]);
            target.append("\"");
        }
    }

    public static boolean containsInt(@NonNull int[] array, int value) {
        // A null array gives false despite the annotation.
        if (array == null) {
            return false;
        }
        for (int i : array) {
            if (i == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null array counts as length 0 and gives false. The first matching element returns true.
     */
    public static <T> boolean contains(@NonNull T[] array, @NonNull T object) {
        int length = array != null ? array.length : 0;
        for (int i = 0; i < length; i++) {
            // Comparison goes through ObjectUtils.equals rather than ==.
            if (!ObjectUtils.equals(array[i], object)) {
                continue;
            }
            if (i < 0) {
                break;
            }
            return true;
        }
        return false;
    }
}
