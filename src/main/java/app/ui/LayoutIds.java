/*
 * Holds one fixed integer ID constant, login_header, and blocks instantiation.
 */
package app.ui;

public final class LayoutIds {
    public static final int login_header = 2131624117;
    private LayoutIds() {
    }
}
