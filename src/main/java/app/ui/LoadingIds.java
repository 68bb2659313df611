/*
 * Holds one fixed integer ID constant, common_loading, and blocks instantiation.
 */
package app.ui;

public final class LoadingIds {
    public static final int common_loading = 2130771994;
    private LoadingIds() {
    }
}
