/*
 * Handles a click only by updating the static counter lastCursor from mode; nothing else happens.
 */
package com.solretix.a;

import android.view.View;

public final class IdleClickListener implements setFontFeatureSettings.ClickHandler {
    public static int lastCursor;
    public static int mode = 1;

    @Override
    public final void onClick(View view) {
        lastCursor = (mode + 95) % 128;
    }
}
