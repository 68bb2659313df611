package controller;

import input.MouseMode;

/**
 * Callbacks a keyboard or control overlay raises for show, hide, key, delay, bind, scroll, scale
 * and selection events.
 */
public interface KeyboardActionListener {
    void onShow();

    void onHide();

    void onKeyDown(int paramInt);

    void onDelay(long paramLong);

    void onReset();

    void onBind(MouseMode paramMouseMode);

    void onClose();

    void onScroll(int paramInt);

    void onScale(float paramFloat);

    void onStart2();

    void onSelect(int paramInt);
}
