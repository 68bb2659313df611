/*
 * Switches the gamepad layout into and out of edit mode by adding and removing the config panel's
 * view in the given container and setting the static isEditMode flag, which other code reads. The
 * panel's view is built on the first show and kept afterwards, so later shows re-add the same
 * view. Adding controls goes through the KeyAddTipDialog, which gets this overlay, the container
 * and the listener.
 */
package com.calnelor.cloudgame.gameplay;

import android.content.Context;
import android.widget.FrameLayout;

import controller.KeyAddTipDialog;
import controller.KeyboardListener;

/**
 * The gamepad layout's edit mode (the keyboard layout's is KeyBoardController): its top bar
 * (KeyboardConfigPanel) and the sheet that adds controls (KeyAddTipDialog). While it is shown,
 * the gamepad's controls are dragged, resized and edited instead of sending input.
 */
public class GameControlOverlay {
    /** The gamepad layout is being edited. */
    public static boolean isEditMode = false;
    /** A control is being dragged; set back once its place is stored or its dialog opens. */
    public static boolean editPending = false;
    /** A gamepad layout from the server has been chosen. */
    public static boolean handleSelected = false;

    public final FrameLayout container;
    public final KeyboardConfigPanel configPanel;
    public final KeyAddTipDialog addTipDialog;

    public GameControlOverlay(Context context, FrameLayout container, KeyboardListener listener) {
        this.container = container;
        this.configPanel = new KeyboardConfigPanel(context, this);
        this.addTipDialog = new KeyAddTipDialog(context, this, container, listener);
    }

    public void show() {
        if (configPanel.getView() == null) {
            configPanel.attachTo(container);
        }
        // The check keeps a view that already has a parent from being added twice, which would
        // throw; after hide the view has no parent and is added back.
        if (configPanel.getView().getParent() == null) {
            container.addView(configPanel.getView());
        }
        configPanel.updateAlphaButtonVisibility();
        isEditMode = true;
    }

    public void hide() {
        if (configPanel.getView() != null) {
            container.removeView(configPanel.getView());
        }
        // The panel keeps its view after hide. The flags are static, so they hold for every
        // overlay at once.
        isEditMode = false;
    }

    /** 1 opens the palette of gamepad controls, 2 the compose panel. */
    public void setInputMode(int mode) {
        addTipDialog.showAddTip(mode);
    }
}
