/*
 * Reads and writes typed values in the private preference file "cloud_game_pref". Every accessor
 * reopens it through getPrefs, so all keys share one namespace. Setters save with apply().
 * putObject and getObject store any object as Base64 text of its Java serialization, so a value
 * written by putObject must be read back by getObject under the same key, with a compatible class.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences基本存取
 */
public class SharedPrefs {

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences sp = getPrefs(context);
        SharedPreferences.Editor e = sp.edit();
        e.putInt(key, value);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after this call sees the new value.
        e.apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences sp = getPrefs(context);
        SharedPreferences.Editor e = sp.edit();
        e.putLong(key, value);
        e.apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = getPrefs(context);
        SharedPreferences.Editor e = sp.edit();
        e.putBoolean(key, value);
        e.apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences sp = getPrefs(context);
        SharedPreferences.Editor e = sp.edit();
        e.putString(key, value);
        e.apply();
    }

    /**
     * Returns false, and stores nothing, when serialization throws, for example for an object that
     * is not Serializable.
     */
    public static <T> boolean putObject(Context context, String key, T obj) {
        SharedPreferences sp = getPrefs(context);
        // base64 编码
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            // Base64.DEFAULT adds line breaks, and decoding with DEFAULT in getObject accepts
            // them.
            String objBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            sp.edit().putString(key, objBase64).apply();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null when the key is absent or when deserialization throws. The unchecked cast means
     * a wrong T only fails where the caller uses the result.
     */
    public static <T> T getObject(Context context, String key) {
        SharedPreferences sp = getPrefs(context);
        String objBase64 = sp.getString(key, null);
        if (objBase64 == null) {
            return null;
        }
        // 读取字节
        byte[] base64 = Base64.decode(objBase64.getBytes(), Base64.DEFAULT);

        // 封装到字节流
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        T t = null;
        try {
            // 再次封装
            ObjectInputStream bis = new ObjectInputStream(bais);
            // 读取对象
            t = (T) bis.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
}
