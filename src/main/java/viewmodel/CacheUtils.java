/*
 * Stores and reads key-value pairs in the default MMKV instance. put picks the encoder from the
 * value's runtime type. The getters return fixed defaults for missing keys: an empty string for
 * strings, 0 for int and long, and the caller's value for booleans. Because the static block calls
 * MMKV.defaultMMKV(), MMKV has to be initialized before this class is first used.
 */
package viewmodel;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

/**
 * Thin wrapper over the default MMKV instance, which is opened once when the class loads; its
 * methods are static, reached from Java also through INSTANCE and instance.
 */
public final class CacheUtils {
    public static final CacheUtils INSTANCE = new CacheUtils();
    public static final CacheUtils instance = INSTANCE;
    public static MMKV mmkv;

    static {
        MMKV defaultMmkv = MMKV.defaultMMKV();
        Intrinsics.checkNotNullExpressionValue(defaultMmkv, "defaultMMKV()");
        mmkv = defaultMmkv;
    }


    public static void put(String key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Values of other types, such as Short, and null fail every instanceof check and are
        // silently not stored. Float, double and byte[] can be written here, but no getter reads
        // them back.
        if (value instanceof String) {
            mmkv.encode(key, (String) value);
        } else if (value instanceof Float) {
            mmkv.encode(key, ((Number) value).floatValue());
        } else if (value instanceof Boolean) {
            mmkv.encode(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Integer) {
            mmkv.encode(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            mmkv.encode(key, ((Number) value).longValue());
        } else if (value instanceof Double) {
            mmkv.encode(key, ((Number) value).doubleValue());
        } else if (value instanceof byte[]) {
            mmkv.encode(key, (byte[]) value);
        } else if (value instanceof Parcelable) {
            mmkv.encode(key, (Parcelable) value);
        }
    }

    public static <T extends Parcelable> T getParcelable(String key, Class<T> cls) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(cls, "tClass");
        return mmkv.decodeParcelable(key, cls);
    }

    /**
     * Alias of getString.
     */
    public static String get(String key) {
        return getString(key);
    }

    public static String getString(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A missing key decodes to the "" default, and the checkNotNull that follows keeps the
        // return value non-null.
        String value = mmkv.decodeString(key, "");
        Intrinsics.checkNotNull(value);
        return value;
    }

    public static int getInt(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return mmkv.decodeInt(key, 0);
    }

    public static long getLong(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return mmkv.decodeLong(key, 0L);
    }

    /**
     * defaultValue is returned when the key is missing.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return mmkv.decodeBool(key, defaultValue);
    }

    public static void remove(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        mmkv.removeValueForKey(key);
    }
}
