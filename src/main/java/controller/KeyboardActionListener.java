package controller;

import input.MouseMode;

/**
 * Callbacks the game-play menu and its settings panels raise on the game-play screen: open the
 * keyboard, adjust the picture, show or hide the controls, restart, connection type, mouse mode,
 * video quality, configure keys, mouse sensitivity, shut down and scale mode.
 */
public interface KeyboardActionListener {
    void onOpenKeyboard();

    void onAdjustPicture();

    void onOverlayVisibility(int visibility);

    void onRestartConfirmed(long lastTapTime);

    void onConnectTypeSelected();

    void onBind(MouseMode mouseMode);

    void onVideoQualityChanged();

    void onConfigureKeys(int scaleMode);

    void onScale(float value);

    void onShutdown();

    void onSelect(int scaleMode);
}
