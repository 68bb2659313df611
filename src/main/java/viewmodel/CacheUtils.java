package viewmodel;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import ke.l_2;

/**
 * Thin wrapper over the default MMKV instance, which is opened once when the class loads.
 */
public final class CacheUtils {
    public static final CacheUtils INSTANCE = new CacheUtils();
    public static MMKV mmkv;

    static {
        MMKV defaultMmkv = MMKV.defaultMMKV();
        l_2.f(defaultMmkv, "defaultMMKV()");
        mmkv = defaultMmkv;
    }


    /**
     * Stores by the value's runtime type. Values of any other type, including null, are not
     * written.
     */
    public final void put(String str, Object obj) {
        l_2.g(str, "key");
        if (obj instanceof String) {
            mmkv.t(str, (String) obj);
        } else if (obj instanceof Float) {
            mmkv.p(str, ((Number) obj).floatValue());
        } else if (obj instanceof Boolean) {
            mmkv.v(str, ((Boolean) obj).booleanValue());
        } else if (obj instanceof Integer) {
            mmkv.q(str, ((Number) obj).intValue());
        } else if (obj instanceof Long) {
            mmkv.r(str, ((Number) obj).longValue());
        } else if (obj instanceof Double) {
            mmkv.o(str, ((Number) obj).doubleValue());
        } else if (obj instanceof byte[]) {
            mmkv.w(str, (byte[]) obj);
        } else if (obj instanceof Parcelable) {
            mmkv.s(str, (Parcelable) obj);
        } else {
            boolean is = obj instanceof Void;
        }
    }

    public final <T extends Parcelable> T getParcelable(String str, Class<T> cls) {
        l_2.g(str, "key");
        l_2.g(cls, "tClass");
        return mmkv.f(str, cls);
    }

    public final String getString(String str) {
        l_2.g(str, "key");
        String value = mmkv.h(str, "");
        l_2.d(value);
        return value;
    }

    /**
     * Missing keys read as 0, so a stored 0 cannot be told apart from an absent key; getLong
     * behaves the same way.
     */
    public final int getInt(String str) {
        l_2.g(str, "key");
        return mmkv.d(str, 0);
    }

    public final long getLong(String str) {
        l_2.g(str, "key");
        return mmkv.e(str, 0L);
    }

    /**
     * z is returned when the key is missing.
     */
    public final boolean getBoolean(String str, boolean z) {
        l_2.g(str, "key");
        return mmkv.c(str, z);
    }

    public final void remove(String str) {
        l_2.g(str, "key");
        mmkv.C(str);
    }
}
