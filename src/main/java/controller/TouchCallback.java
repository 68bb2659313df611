/*
 * Reports pointer moves by pointer id, and key presses or releases by scan code.
 */
package controller;

public interface TouchCallback {
    void onPointerMove(float x, float y, int pointerId);

    void onKeyState(boolean pressed, int scanCode);
}
