/*
 * Each constant carries the int that the native player uses, read through getTypeValue, and
 * valueOf(int) maps an int back by scanning the constants.
 */
package input;

/** The button layout of a game controller, by the value that the native player uses. */
public enum ControllerButtonType {
    UNKNOWN(0),
    XBOX(1),
    PLAYSTATION(2),
    NINTENDO(3);

    private final int typeValue;

    ControllerButtonType(int typeValue) {
        this.typeValue = typeValue;
    }

    public int getTypeValue() {
        return typeValue;
    }

    /** A value that no layout has gives UNKNOWN. */
    public static ControllerButtonType valueOf(int typeValue) {
        for (ControllerButtonType type : values()) {
            // For example, 2 gives PLAYSTATION.
            if (type.typeValue == typeValue) return type;
        }
        return UNKNOWN;
    }
}
