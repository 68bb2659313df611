package controller;

import input.MouseMode;

/**
 * Callbacks a keyboard or control overlay raises for show, hide, key, delay, bind, scroll, scale
 * and selection events.
 */
public interface KeyboardActionListener {
    void onShow();

    void onHide();

    void onKeyDown(int visibility);

    void onDelay(long lastTapTime);

    void onReset();

    void onBind(MouseMode mouseMode);

    void onClose();

    void onScroll(int scaleMode);

    void onScale(float value);

    void onShutdown();

    void onSelect(int scaleMode);
}
