/*
 * A plain bean with nine private fields that mirror a cookie's attributes; only name and value
 * have getters, and the others are set-only. Java serialization writes every field. Renaming or
 * retyping one changes the class's computed serial version, so cookies stored before the change no
 * longer read back.
 */
package app.network3;

import java.io.Serializable;

/**
 * The app domain's cookie as CookieStore keeps it under "cookie" (serialized in SharedPrefs);
 * WebCookieHelper reads it back to hand it to web pages.
 */
public class StoredCookie implements Serializable {
    private String name;
    private String value;
    private String domain;
    private String path;
    private long expiresAt;
    private boolean hostOnly;
    private boolean httpOnly;
    private boolean persistent;
    private boolean secure;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setHostOnly(boolean hostOnly) {
        this.hostOnly = hostOnly;
    }

    public void setHttpOnly(boolean httpOnly) {
        this.httpOnly = httpOnly;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }
}
