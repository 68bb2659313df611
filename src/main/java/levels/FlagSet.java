/*
 * Defines five fixed FlagSet instances, each with a numeric code and two flags, and lists them in
 * VALUES. Only RESTRICTED is not visible, and only DEPRECATED is legacy.
 */
package levels;

public class FlagSet {
    public static final FlagSet DEFAULT;
    @Deprecated
    public static final FlagSet DEPRECATED;
    public static final FlagSet PRIMARY;
    public static final FlagSet RESTRICTED;
    public static final FlagSet SECONDARY;
    public static final FlagSet[] VALUES;
    public final int code;
    public final boolean legacy;
    public final boolean visible;

    static {
        FlagSet flagSet = new FlagSet(0, true, false);
        DEFAULT = flagSet;
        FlagSet flagSet2 = new FlagSet(1, true, true);
        DEPRECATED = flagSet2;
        FlagSet flagSet3 = new FlagSet(2, false, false);
        RESTRICTED = flagSet3;
        FlagSet flagSet4 = new FlagSet(3, true, false);
        PRIMARY = flagSet4;
        FlagSet flagSet5 = new FlagSet(4, true, false);
        SECONDARY = flagSet5;
        // VALUES follows construction order, not field declaration order, so VALUES[i].code equals
        // i for i from 0 to 4 and VALUES[code] returns the matching instance.
        VALUES = new FlagSet[]{flagSet, flagSet2, flagSet3, flagSet4, flagSet5};
    }

    public FlagSet(int code, boolean visible, boolean legacy) {
        this.code = code;
        this.visible = visible;
        this.legacy = legacy;
    }
}
