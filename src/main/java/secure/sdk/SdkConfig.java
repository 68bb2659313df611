/*
 * Holds fixed SDK settings: supported protocol versions, one-character flag arrays, a pair of code
 * bounds and identification strings.
 */
package secure.sdk;

import java.util.Arrays;
import java.util.List;

/**
 * Static configuration values of the SDK.
 */
public final class SdkConfig {

    public static final boolean enabled = true;
    public static final char[] EMPTY_CHARS = new char[0];

    /**
     * Supported protocol versions
     */
    public static final List<String> SUPPORTED_VERSIONS = Arrays.asList("2.1.0", "2.2.0");

    /**
     * Being final only fixes the array reference, so any caller can still overwrite the characters
     * in these shared arrays.
     */
    public static final char[] YES_FLAG = "Y".toCharArray();
    public static final char[] YES_FLAG_ALT = "Y".toCharArray();
    public static final char[] NO_FLAG = "N".toCharArray();
    public static final char[] CODE_START = "01".toCharArray();
    public static final char[] CODE_END = "06".toCharArray();

    /**
     * Unlike the other members, these two are not final, so any code can reassign them at run
     * time.
     */
    public static String sdkId = "3DS_LOA_SDK_CACC_020100_00063";
    public static String sdkVersion = "2.2.7-2";
}
