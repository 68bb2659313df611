package com.calnelor.cloudgame.widget.handlerocker;

/**
 * The screen that hosts the gamepad's analog sticks; each stick is built with it.
 */
public interface HandleRockerView {
}
