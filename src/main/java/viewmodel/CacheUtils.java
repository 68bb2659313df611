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


    /**
     * Stores by the value's runtime type. Values of any other type, including null, are not
     * written.
     */
    public static void put(String str, Object obj) {
        Intrinsics.checkNotNullParameter(str, "key");
        if (obj instanceof String) {
            mmkv.encode(str, (String) obj);
        } else if (obj instanceof Float) {
            mmkv.encode(str, ((Number) obj).floatValue());
        } else if (obj instanceof Boolean) {
            mmkv.encode(str, ((Boolean) obj).booleanValue());
        } else if (obj instanceof Integer) {
            mmkv.encode(str, ((Number) obj).intValue());
        } else if (obj instanceof Long) {
            mmkv.encode(str, ((Number) obj).longValue());
        } else if (obj instanceof Double) {
            mmkv.encode(str, ((Number) obj).doubleValue());
        } else if (obj instanceof byte[]) {
            mmkv.encode(str, (byte[]) obj);
        } else if (obj instanceof Parcelable) {
            mmkv.encode(str, (Parcelable) obj);
        } else {
            boolean is = obj instanceof Void;
        }
    }

    public static <T extends Parcelable> T getParcelable(String str, Class<T> cls) {
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(cls, "tClass");
        return mmkv.decodeParcelable(str, cls);
    }

    public static String get(String str) {
        return getString(str);
    }

    public static String getString(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        String value = mmkv.decodeString(str, "");
        Intrinsics.checkNotNull(value);
        return value;
    }

    /**
     * Missing keys read as 0, so a stored 0 cannot be told apart from an absent key; getLong
     * behaves the same way.
     */
    public static int getInt(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        return mmkv.decodeInt(str, 0);
    }

    public static long getLong(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        return mmkv.decodeLong(str, 0L);
    }

    /**
     * z is returned when the key is missing.
     */
    public static boolean getBoolean(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "key");
        return mmkv.decodeBool(str, z);
    }

    public static void remove(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        mmkv.removeValueForKey(str);
    }
}
