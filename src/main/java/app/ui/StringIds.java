/*
 * Holds three fixed integer ID constants; the private constructor blocks instantiation.
 */
package app.ui;

public final class StringIds {

    public static final int api_error = 2131820607;

    public static final int network_error = 2131821068;

    public static final int text_loading = 2131821821;
    private StringIds() {
    }
}
