package secure.sdk;

import java.nio.charset.Charset;

/**
 * 字符编码支持
 */
public final class Charsets {
    /**
     * UTF-8 编码
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");
}
