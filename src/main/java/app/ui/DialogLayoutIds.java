/*
 * Holds one fixed integer ID constant; the private constructor blocks instantiation.
 */
package app.ui;

public final class DialogLayoutIds {
    public static final int dialog_loading = 2131492982;

    private DialogLayoutIds() {
    }
}
