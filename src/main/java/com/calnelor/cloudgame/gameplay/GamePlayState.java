/*
 * Holds one static flag for the game-play screen; the private constructor prevents instances.
 */
package com.calnelor.cloudgame.gameplay;

/**
 * State shared by the game-play screen's controls.
 */
public final class GamePlayState {
    /** While set, the gamepad overlay on screen is kept as it is (ControllerPanel.onStatusChanged). */
    public static boolean handleLocked;

    private GamePlayState() {
    }
}
