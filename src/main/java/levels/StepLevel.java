/*
 * Defines a fixed ladder of step levels from 0 to 10, each marked terminal or not, and lists them
 * in VALUES. next() moves a non-terminal level one slot up VALUES and leaves a terminal one where
 * it is. covers() compares two levels by number, with a rule for ties.
 */
package levels;

public class StepLevel {
    public static final StepLevel EIGHT;
    public static final StepLevel FIVE;
    public static final StepLevel FOUR;
    public static final StepLevel NINE;
    public static final StepLevel ONE;
    public static final StepLevel SEVEN;
    public static final StepLevel SIX;
    public static final StepLevel TEN;
    public static final StepLevel TEN_TERMINAL;
    public static final StepLevel THREE;
    public static final StepLevel TWO;
    public static final StepLevel ZERO;
    public static final StepLevel[] VALUES;
    public final int level;
    public final boolean terminal;

    static {
        StepLevel stepLevel = new StepLevel(0, false);
        ZERO = stepLevel;
        // Odd levels 1, 3, 5, 7 and 9 are terminal and even levels 0 to 10 are not, so next() on
        // an even level stops at the following odd one: TWO.next() is THREE, and THREE.next() is
        // THREE.
        StepLevel stepLevel2 = new StepLevel(1, true);
        ONE = stepLevel2;
        StepLevel stepLevel3 = new StepLevel(2, false);
        TWO = stepLevel3;
        StepLevel stepLevel4 = new StepLevel(3, true);
        THREE = stepLevel4;
        StepLevel stepLevel5 = new StepLevel(4, false);
        FOUR = stepLevel5;
        StepLevel stepLevel6 = new StepLevel(5, true);
        FIVE = stepLevel6;
        StepLevel stepLevel7 = new StepLevel(6, false);
        SIX = stepLevel7;
        StepLevel stepLevel8 = new StepLevel(7, true);
        SEVEN = stepLevel8;
        StepLevel stepLevel9 = new StepLevel(8, false);
        EIGHT = stepLevel9;
        StepLevel stepLevel10 = new StepLevel(9, true);
        NINE = stepLevel10;
        StepLevel stepLevel11 = new StepLevel(10, false);
        TEN = stepLevel11;
        // TEN_TERMINAL shares level 10 with TEN but sits at VALUES index 11, so TEN.next()
        // resolves to VALUES[11], and it then stays there because it is terminal.
        StepLevel stepLevel12 = new StepLevel(10, true);
        TEN_TERMINAL = stepLevel12;
        VALUES = new StepLevel[]{stepLevel, stepLevel2, stepLevel3, stepLevel4, stepLevel5, stepLevel6, stepLevel7, stepLevel8, stepLevel9, stepLevel10, stepLevel11, stepLevel12};
    }

    public StepLevel(int level, boolean terminal) {
        this.level = level;
        this.terminal = terminal;
    }

    public StepLevel next() {
        return this.terminal ? this : VALUES[this.level + 1];
    }

    public boolean covers(StepLevel stepLevel) {
        // True when this level is lower, or when the levels are equal and this is non-terminal or
        // is NINE itself. NINE is matched by identity, not by number. So FOUR covers FOUR, FIVE
        // does not cover FIVE, NINE covers NINE, and TEN covers TEN_TERMINAL but not the reverse.
        return this.level < stepLevel.level || (!this.terminal || NINE == this) && this.level == stepLevel.level;
    }
}
