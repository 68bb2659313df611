/*
 * Holds three fixed integer ID constants; the private constructor blocks instantiation.
 */
package app.ui;

public final class ViewIds {

    public static final int icon = 2131296726;

    public static final int login_dialog = 2131297153;

    public static final int text = 2131297527;

    private ViewIds() {
    }
}
