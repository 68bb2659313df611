/*
 * Keeps a keyboard-configuration top bar in a given container and routes its key actions to a
 * registered listener. initViews must run before any other method, because it builds the
 * ConfigKeyboardTopBar, which attaches to the container, and the KeyboardConfigHelper that the
 * other methods call into. show and hide add and remove the bar's top view and record the result
 * in a static flag. setKeyText and setInputMode hand their work to the helper.
 */
package com.calnelor.cloudgame.gameplay;

import android.content.Context;
import android.widget.FrameLayout;

import com.calnelor.cloudgame.http.model.KeyBoardModel;

import controller.ConfigKeyboardTopBar;
import controller.KeyboardConfigHelper;
import controller.KeyboardListener;

public class KeyBoardController {

    public final Context context;
    public final FrameLayout container;
    public final KeyboardListener model;

    public ConfigKeyboardTopBar keyboardView;
    public KeyboardConfigHelper keyboardInput;
    public KeyActionListener actionListener;

    /**
     * Static, so one value is shared by all controllers; show sets it true, while hide stores
     * whatever argument it gets.
     */
    public static boolean keyboardShown = false;

    public interface KeyActionListener {
        void onAction(int action);
    }

    public KeyBoardController(Context context, FrameLayout container, KeyboardListener model) {
        this.context = context;
        this.container = container;
        this.model = model;
    }

    public void hide(boolean isSave) {
        container.removeView(keyboardView.getConfigTopView());
        keyboardShown = isSave;
    }

    public void initViews() {
        keyboardView = new ConfigKeyboardTopBar(context, this);
        keyboardView.attach(container);
        keyboardInput = new KeyboardConfigHelper(context, container, this, model);
    }

    public void show() {
        // Removing first, then adding, lets show be called while the bar is already in the
        // container and moves it to the end of the child order.
        if (keyboardView.getConfigTopView().getParent() != null) {
            container.removeView(keyboardView.getConfigTopView());
        }
        container.addView(keyboardView.getConfigTopView());
        keyboardView.updateAlphaButtonVisibility();
        keyboardShown = true;
    }

    public void onKeyAction(int action) {
        if (actionListener != null) {
            actionListener.onAction(action);
            // Every action except 11 also closes the bar through hide(false); with no listener
            // set, nothing runs at all.
            if (action != 11) {
                hide(false);
            }
        }
    }

    public void setActionListener(KeyActionListener listener) {
        this.actionListener = listener;
    }

    public void setKeyText(KeyBoardModel.KeyBoardTextBean bean) {
        keyboardInput.showKeyTextEditor(bean);
    }

    public void setInputMode(int mode) {
        keyboardInput.showAddPanel(mode);
    }

    public void refresh() {
        keyboardView.updateAlphaButtonVisibility();
    }
}
