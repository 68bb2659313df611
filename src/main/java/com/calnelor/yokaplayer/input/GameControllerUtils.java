/*
 * Classifies a game controller by handing its name, vendor and product IDs, hat, axis and button
 * counts and touch flag to a native routine, then maps the integer it returns through
 * ControllerButtonType.valueOf.
 */
package com.calnelor.yokaplayer.input;

import input.ControllerButtonType;

public class GameControllerUtils {
    private static native int _getGameControllerType(
            String name, int vendorId, int productId, int hat, int axes, int buttons, int isTouchControler);

    public static
    ControllerButtonType getGameControllerType(
            String name, int vendorId, int productId, int hat, int axes, int buttons, int isTouchControler) {

        int typeValue = _getGameControllerType(name, vendorId, productId, hat, axes,buttons, isTouchControler);

        return ControllerButtonType.valueOf(typeValue);
    }
}
