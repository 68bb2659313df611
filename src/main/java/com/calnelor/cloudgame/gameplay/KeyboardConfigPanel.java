/*
 * Builds the top bar shown while editing the keyboard layout and turns its button clicks into
 * callbacks. attachTo inflates the bar against a parent without adding it to that parent, wires
 * each button to onClick, colours part of the tip text and sets the alpha button's visibility.
 * getView returns the inflated bar for the caller to place. Clicks go to the GameControlOverlay
 * when adding a key, to the action listener with code 2 for reset or 3 for exit from the close
 * dialog, to the save listener, or to the hosting activity's alpha dialog.
 */
package com.calnelor.cloudgame.gameplay;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.DialogHelper;
import com.calnelor.yokaplayer.view.YokaCaptureGLSurfaceView;

import controller.ColorResources;
import controller.Layout;
import controller.ViewIds;
import controller.StringIds;

public class KeyboardConfigPanel implements View.OnClickListener {

    public final Context context;
    public final GameControlOverlay keyHandler;
    /**
     * Set by attachTo; updateAlphaButtonVisibility searches it for the keyboard root, so that
     * method needs attachTo to have run first.
     */
    public ViewGroup parentView;
    public View configView;

    public ConfigActionListener actionListener;
    public ConfigSaveListener saveListener;

    public interface ConfigActionListener {
        void onAction(int action);
    }

    public interface ConfigSaveListener {
        void onSave();
    }

    public KeyboardConfigPanel(Context context, GameControlOverlay keyHandler) {
        this.context = context;
        this.keyHandler = keyHandler;
    }

    public void attachTo(ViewGroup parent) {
        parentView = parent;

        // attachToRoot is false, so parent only supplies layout params and the view is not added
        // here.
        configView = LayoutInflater.from(context)
                .inflate(Layout.layout_config_keyboard_or_handle_top, parent, false);

        configView.findViewById(ViewIds.id_close_config).setOnClickListener(this);

        TextView tipText = configView.findViewById(ViewIds.id_config_tip);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(
                context.getResources().getColor(ColorResources.c_2BABE7));
        ForegroundColorSpan secondBlueSpan = new ForegroundColorSpan(
                context.getResources().getColor(ColorResources.c_2BABE7));
        SpannableString tipSpannable =
                new SpannableString(context.getString(StringIds.config_keyboard_tip));
        // The spans cover characters 4 to 8 and 14 to 18, since the end index is exclusive, so the
        // tip string must be at least 19 characters long or setSpan throws. Two span objects are
        // needed because setting the same span again would move it rather than add a second range.
        tipSpannable.setSpan(blueSpan, 4, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tipSpannable.setSpan(secondBlueSpan, 14, 19, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tipText.setText(tipSpannable);

        configView.findViewById(ViewIds.id_add_key).setOnClickListener(this);
        configView.findViewById(ViewIds.id_reset).setOnClickListener(this);
        configView.findViewById(ViewIds.id_save).setOnClickListener(this);
        configView.findViewById(ViewIds.id_change_alpha).setOnClickListener(this);

        updateAlphaButtonVisibility();
    }

    // The alpha button is hidden when every child of the keyboard root is a capture surface.
    public void updateAlphaButtonVisibility() {
        ViewGroup keyboardRoot = parentView.findViewById(ViewIds.id_keyboard_root);
        // Starts true, so a root with no children also hides the button; the loop stops at the
        // first child that is not a capture surface.
        boolean isYoka = true;
        for (int i = 0; i < keyboardRoot.getChildCount(); i++) {
            if (!(keyboardRoot.getChildAt(i) instanceof YokaCaptureGLSurfaceView)) {
                isYoka = false;
                break;
            }
        }
        configView.findViewById(ViewIds.id_change_alpha)
                .setVisibility(isYoka ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.id_close_config) {
            // Closing asks first: the save choice calls the save listener, and the exit choice
            // sends action 3.
            DialogHelper.createConfirmDialog(
                    context,
                    context.getString(StringIds.edit_no_save),
                    context.getString(StringIds.save),
                    context.getString(StringIds.exit),
                    context.getString(StringIds.edit_no_save_tip),
                    this::onConfirmSave,
                    this::onConfirmExit
            ).show();
        } else if (id == ViewIds.id_add_key) {
            keyHandler.setInputMode(1);
        } else if (id == ViewIds.id_reset) {
            if (actionListener != null) {
                actionListener.onAction(2);
            }
        } else if (id == ViewIds.id_save) {
            if (saveListener != null) {
                saveListener.onSave();
            }
        } else if (id == ViewIds.id_change_alpha) {
            // The alpha dialog opens only when the context is a BaseGamePlayActivity; any other
            // context ignores the click.
            if (context instanceof BaseGamePlayActivity) {
                ((BaseGamePlayActivity) context).showAlphaDialog();
            }
        }
    }

    private void onConfirmSave(View view) {
        if (saveListener != null) {
            saveListener.onSave();
        }
    }

    private void onConfirmExit(View view) {
        if (actionListener != null) {
            actionListener.onAction(3);
        }
    }

    public View getView() {
        return configView;
    }

    public void setActionListener(ConfigActionListener listener) {
        this.actionListener = listener;
    }

    public void setSaveListener(ConfigSaveListener listener) {
        this.saveListener = listener;
    }
}
