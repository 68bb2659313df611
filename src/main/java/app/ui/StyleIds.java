/*
 * Holds two fixed integer ID constants; the private constructor blocks instantiation.
 */
package app.ui;

public final class StyleIds {

    public static final int LoginDialog = 2131886372;

    public static final int lwDailog = 2131887196;

    private StyleIds() {
    }
}
