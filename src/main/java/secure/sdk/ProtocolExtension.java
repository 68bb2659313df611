/*
 * Holds one protocol extension's name, id, criticality flag and data, read from a JSONObject, next
 * to static string checks: empty-or-exact length, a length bound of limit times 1.2, hex colour,
 * 36-character length, and HTML tags in URL-safe Base64 text. Each check advances the two static
 * counters modulo 128 and branches on the parity of their sums, so one call's outcome depends on
 * what earlier calls of any check left behind. Every check but containsHtml has one entry parity
 * that gives the plain answer, while the other parity can end in an exception. The start values,
 * flowState 0 and flowCounter 1, put the very first call in the process on the answering side.
 */
package secure.sdk;

import android.util.Base64;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 协议扩展信息，以及若干字符串校验方法
 */
public final class ProtocolExtension implements Serializable {
    // 流程计数器：各方法按其奇偶选择分支，部分分支会抛出异常而不是返回
    private static int flowState;
    /**
     * Being static, both counters are shared by every caller and thread and are not written when
     * an instance is serialized.
     */
    private static int flowCounter = 1;

    /**
     * 扩展名称
     */
    public String name;

    /**
     * 扩展 ID
     */
    public String id;

    /**
     * 扩展条件指示
     */
    public boolean criticalityIndicator;

    /**
     * 扩展数据
     */
    public String data;

    public ProtocolExtension() {
    }

    /**
     * 初始化新的扩展实例
     *
     * @param object 扩展对象
     */
    public ProtocolExtension(JSONObject object) {
        // optString returns an empty string for a missing key, so name, id and data end up
        // non-null; a missing criticalityIndicator counts as true.
        name = object.optString("name");
        id = object.optString("id");
        criticalityIndicator = object.optBoolean("criticalityIndicator", true);
        data = object.optString("data");
    }

    /**
     * 值为空或长度为 1，且忽略大小写等于 items 前两项之一时返回 true
     */
    public static boolean matchesAny(String value, String[] items) {
        // Answers only when flowState is even on entry: flowCounter then turns odd here,
        // hasLengthOf answers, and the loop compares. With odd flowState, a non-empty value makes
        // hasLengthOf throw ArithmeticException and an empty value reaches throw null in the loop.
        int next = flowState + 19;
        flowCounter = next % 128;
        // hasLengthOf leaves flowState even when it returns false, so check is odd and false is
        // returned.
        if (!hasLengthOf(value, 1)) {
            int check = flowState + 43;
            flowCounter = check % 128;
            if (check % 2 != 0) {
                return false;
            }
            try {
                int quotient = 95 / 0;
                return false;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        int base = flowState;
        flowCounter = (base + 15) % 128;
        flowCounter = (base + 35) % 128;
        int index = 0;
        boolean result = false;
        // Reads only items[0] and items[1], so items needs at least two elements; an empty value
        // matches only an empty item, and once result is true the second item is not compared.
        while (index < 2) {
            int step = flowCounter + 113;
            int stepState = step % 128;
            flowState = stepState;
            if (step % 2 == 0) {
                String item = items[index];
                if (!result) {
                    int check = stepState + 13;
                    flowCounter = check % 128;
                    if (check % 2 == 0) {
                        value.equalsIgnoreCase(item);
                        try {
                            throw null;
                        } catch (Throwable throwable) {
                            throw throwable;
                        }
                    }
                    // Trace from the start values with an empty value: flowCounter becomes 19,
                    // hasLengthOf leaves flowState 84, flowCounter becomes 119, step 232 is even
                    // with stepState 104, and check 117 is odd, so this comparison runs.
                    result = value.equalsIgnoreCase(item);
                }
                index++;
                flowState = (flowCounter + 87) % 128;
                continue;
            }
            String item = items[index];
            try {
                throw null;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        flowCounter = (flowState + 1) % 128;
        return result;
    }

    /**
     * 非空且长度等于 length 时返回 true
     */
    public static boolean isLength(String str, int length) {
        // With odd flowCounter on entry, next is even: an empty string returns false, and for a
        // non-empty one step is odd, so the length is compared directly and last comes out even,
        // returning true on a match. An even flowCounter throws ArithmeticException from the
        // division.
        int next = flowCounter + 99;
        flowState = next % 128;
        check: {
            if (next % 2 == 0) {
                if (str.equals("")) {
                    break check;
                }
            } else {
                boolean empty = str.equals("");
                int mark;
                try {
                    int quotient = 5 / 0;
                    mark = !empty ? 75 : 93;
                } catch (Throwable throwable) {
                    throw throwable;
                }
                if (mark != 75) {
                    break check;
                }
            }
            int step = flowState + 69;
            flowCounter = step % 128;
            boolean even = step % 2 == 0;
            int actual = str.length();
            if (even) {
                int mark;
                try {
                    int quotient = 11 / 0;
                    mark = actual == length ? 50 : 17;
                } catch (Throwable throwable) {
                    throw throwable;
                }
                if (mark != 50) {
                    break check;
                }
            } else if (actual != length) {
                break check;
            }
            int last = flowCounter + 93;
            flowState = last % 128;
            if (last % 2 == 0) {
                return true;
            }
            try {
                throw null;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        flowState = (flowCounter + 125) % 128;
        return false;
    }

    /**
     * 为空时返回 true；长度超过 limit 的 1.2 倍时返回 false
     */
    public static boolean isNotLongerThan(String str, int limit) {
        // With odd flowCounter on entry, next is even: empty gives true and a length over limit *
        // 1.2 gives false, so limit 10 allows 12 characters and rejects 13. An even flowCounter
        // ends in NullPointerException.
        int next = flowCounter + 57;
        flowState = next % 128;
        if (next % 2 == 0) {
            boolean empty = str.equals("");
            if (!empty) {
                if (str.length() > limit * 1.2) {
                    int check = flowState + 21;
                    flowCounter = check % 128;
                    if (check % 2 != 0) {
                        return false;
                    }
                    try {
                        throw null;
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
                // base is even here, so step and last are both odd: result is true and it is
                // returned.
                int base = flowState;
                int step = base + 55;
                flowCounter = step % 128;
                boolean result = step % 2 != 0;
                int last = base + 81;
                flowCounter = last % 128;
                if (last % 2 != 0) {
                    return result;
                }
                try {
                    throw null;
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }
            flowCounter = (flowState + 93) % 128;
            return true;
        }
        str.equals("");
        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * With odd flowCounter on entry, a non-empty string leaves the block and returns true below,
     * and an empty one gets an even last and returns false. An even flowCounter throws
     * ArithmeticException.
     */
    public static boolean hasText(String str) {
        int next = flowCounter + 39;
        flowState = next % 128;
        check: {
            if (next % 2 != 0) {
                boolean empty = str.equals("");
                int mark;
                try {
                    int quotient = 38 / 0;
                    mark = empty ? 1 : 0;
                } catch (Throwable throwable) {
                    throw throwable;
                }
                if (mark != 1) {
                    break check;
                }
            } else if (!str.equals("")) {
                break check;
            }
            int step = flowState + 101;
            int stepCounter = step % 128;
            flowCounter = stepCounter;
            int last = stepCounter + 57;
            flowState = last % 128;
            if (last % 2 == 0) {
                return false;
            }
            try {
                throw null;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        if (!str.equals("")) {
            int base = flowState;
            flowCounter = (base + 27) % 128;
            flowCounter = (base + 25) % 128;
            return true;
        }
        flowState = (flowCounter + 15) % 128;
        return false;
    }

    /**
     * With even flowState on entry, the match result is returned; otherwise NullPointerException
     * follows. The pattern needs '#' and exactly three or six hex digits of either case, so "#fff"
     * and "#A1B2C3" match while "#abcd" does not.
     */
    public static boolean isHexColor(String str) {
        int next = flowState + 69;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            return Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$").matcher(str).matches();
        }
        Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$").matcher(str).matches();
        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * 为空时返回 true；否则按计数器奇偶，长度不超过 limit / 1.2 或 limit * 1.2 时返回 true
     */
    public static boolean isLengthInRange(String str, int limit) {
        // With odd flowCounter on entry, next is even: an empty string returns true and a
        // non-empty one is tested against the bound; an even flowCounter ends in
        // NullPointerException.
        int next = flowCounter + 11;
        flowState = next % 128;
        if (next % 2 == 0) {
            if (!str.equals("")) {
                if (!str.equals("")) {
                    int step = flowState + 117;
                    flowCounter = step % 128;
                    // flowState is even on this path, so step is odd and the bound applied is
                    // limit * 1.2 (up to 12 characters for limit 10); a fitting string gets an odd
                    // middle, an even last, and returns true.
                    boolean fits = step % 2 == 0
                            ? str.length() <= limit / 1.2
                            : str.length() <= limit * 1.2;
                    if (fits) {
                        int middle = flowState + 51;
                        int middleCounter = middle % 128;
                        flowCounter = middleCounter;
                        int last = middleCounter + 37;
                        flowState = last % 128;
                        if (last % 2 == 0) {
                            return true;
                        }
                        try {
                            throw null;
                        } catch (Throwable throwable) {
                            throw throwable;
                        }
                    }
                    flowCounter = (flowState + 55) % 128;
                    return false;
                }
                flowState = (flowCounter + 77) % 128;
                return false;
            }
            int base = flowCounter;
            flowState = (base + 3) % 128;
            flowState = (base + 93) % 128;
            return true;
        }
        str.equals("");
        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Non-empty strings always return true. An empty string returns false when flowState is even
     * on entry and throws ArithmeticException when it is odd.
     */
    public static boolean hasContent(String str) {
        int next = flowState + 83;
        flowCounter = next % 128;
        if (str.equals("")) {
            int check = flowState + 61;
            flowCounter = check % 128;
            if (check % 2 == 0) {
                try {
                    int quotient = 67 / 0;
                    return false;
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }
            return false;
        }
        flowCounter = (flowState + 119) % 128;
        return true;
    }

    /**
     * 将 URL 安全的 Base64 解码为 UTF-8 文本，并检查其中是否含有 HTML 标签
     */
    public static boolean containsHtml(String str) {
        int next = flowCounter + 29;
        flowState = next % 128;
        String text = null;
        // Android's Base64.decode throws IllegalArgumentException on malformed input such as bad
        // padding.
        byte[] bytes = Base64.decode(str, Base64.URL_SAFE);
        decode: {
            if (bytes == null) {
                flowCounter = (flowState + 35) % 128;
                if (bytes.length == 0) {
                    break decode;
                }
            }
            text = new String(bytes, StandardCharsets.UTF_8);
            flowCounter = (flowState + 19) % 128;
        }
        // find looks anywhere for '<', a lowercase letter or '/', then anything up to a later '>',
        // so "<p>" and "x </b> y" are found while "<P>" and "1 < 2 > 0" are not.
        boolean found = Pattern.compile("<[a-z/][\\s\\S]*>").matcher(text).find();
        flowState = (flowCounter + 107) % 128;
        return found;
    }

    /**
     * 为空或长度等于 length 时返回 true
     */
    public static boolean hasLengthOf(String str, int length) {
        // Empty strings return true whatever the parity. Otherwise an odd flowCounter on entry
        // makes step even, the length is compared, and last comes out even, returning true on a
        // match and false otherwise; an even flowCounter throws ArithmeticException.
        int next = flowCounter + 65;
        flowState = next % 128;
        if (str.equals("")) {
            flowCounter = (flowState + 99) % 128;
            return true;
        }
        int step = flowCounter + 59;
        flowState = step % 128;
        boolean odd = step % 2 != 0;
        int actual = str.length();
        check: {
            if (odd) {
                int mark;
                try {
                    int quotient = 57 / 0;
                    mark = actual == length ? 0 : 1;
                } catch (Throwable throwable) {
                    throw throwable;
                }
                if (mark == 0) {
                    break check;
                }
            } else if (actual == length) {
                break check;
            }
            int last = flowCounter + 107;
            flowState = last % 128;
            if (last % 2 == 0) {
                return false;
            }
            try {
                throw null;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        int last = flowCounter + 51;
        flowState = last % 128;
        if (last % 2 == 0) {
            return true;
        }
        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * 长度为 36 时返回 true
     */
    public static boolean isUuid(String str) {
        // With even flowState on entry, last here is odd, so any 36-character string returns true,
        // 36 spaces included; other lengths give an even last and return false. Odd flowState ends
        // in an exception on both paths.
        int next = flowState + 5;
        flowCounter = next % 128;
        if (str.length() == 36) {
            int step = flowCounter + 37;
            int stepState = step % 128;
            flowState = stepState;
            int last = stepState + 69;
            flowCounter = last % 128;
            if (last % 2 != 0) {
                return true;
            }
            try {
                int quotient = 89 / 0;
                return true;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        int last = flowCounter + 27;
        flowState = last % 128;
        if (last % 2 == 0) {
            return false;
        }
        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }
}
