/*
 * Builds the top bar shown while a control layout is being edited, and routes its buttons to a
 * KeyBoardController. The caller constructs it with a context and a controller, then calls attach
 * with the root group. attach inflates the bar, wires its five buttons to onClick and sets the
 * alpha button's visibility, so getConfigTopView and updateAlphaButtonVisibility depend on attach
 * having run first. The add button opens a popup menu whose entries call setInputMode or
 * setKeyText. Reset and save, and both actions of the close dialog, pass numeric codes to
 * onKeyAction.
 */
package controller;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.DialogHelper;

import com.blankj.utilcode.util.SizeUtils;
import com.calnelor.cloudgame.gameplay.BaseGamePlayActivity;
import com.calnelor.cloudgame.gameplay.KeyBoardController;
import com.calnelor.yokaplayer.view.YokaCaptureGLSurfaceView;

public class ConfigKeyboardTopBar implements View.OnClickListener {
    public final Context context;
    /**
     * Assigned only by attach and null until then, like parentGroup below, so any method touching
     * the bar or parent before attach throws.
     */
    public View configTopView;
    public ViewGroup parentGroup;
    public final KeyBoardController listener;


    public ConfigKeyboardTopBar(Context context, KeyBoardController keyBoardView) {
        this.context = context;
        this.listener = keyBoardView;
    }

    public void attach(ViewGroup rootView) {
        this.parentGroup = rootView;
        // The parent is passed so the inflated view gets matching layout params, but attachToRoot
        // is false, so the caller must add getConfigTopView to a parent itself.
        this.configTopView = LayoutInflater.from(context).inflate(Layout.layout_config_keyboard_or_handle_top, parentGroup, false);
        configTopView.findViewById(ViewIds.id_close_config).setOnClickListener(this);
        TextView tvTip = configTopView.findViewById(ViewIds.id_config_tip);
        ForegroundColorSpan blueColor = new ForegroundColorSpan(context.getResources().getColor(ColorResources.c_2BABE7));
        ForegroundColorSpan orangeColor = new ForegroundColorSpan(context.getResources().getColor(ColorResources.c_2BABE7));
        String tipText = context.getString(StringIds.config_keyboard_tip);
        SpannableString spannable = new SpannableString(tipText);
        tvTip.setText(spannable);
        configTopView.findViewById(ViewIds.id_add_key).setOnClickListener(this);
        configTopView.findViewById(ViewIds.id_reset).setOnClickListener(this);
        configTopView.findViewById(ViewIds.id_save).setOnClickListener(this);
        configTopView.findViewById(ViewIds.id_change_alpha).setOnClickListener(this);
        // Runs last because it reads configTopView and parentGroup, both assigned above.
        updateAlphaButtonVisibility();
    }

    public final void showAddMenu() {
        View popupView = LayoutInflater.from(context).inflate(Layout.popup_window_config_keyboard_add, null);
        // The popup is sized 350 by 43 dp, converted to pixels for the current screen density.
        final PopupWindow popupWindow = new PopupWindow(popupView, SizeUtils.dp2px(350.0f), SizeUtils.dp2px(43.0f));
        popupWindow.setOutsideTouchable(true);
        // The popup is anchored below the top bar and aligned to its end edge, then moved 7 dp
        // back toward the start and 3 dp down.
        popupWindow.showAsDropDown(configTopView, -SizeUtils.dp2px(7.0f), SizeUtils.dp2px(3.0f), Gravity.END);
        final ConfigKeyboardTopBar clickListener = this;
        // One listener serves all four menu entries; onAddItemClicked tells them apart by view id.
        View.OnClickListener menuClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onAddItemClicked(popupWindow, v);
            }
        };
        popupView.findViewById(ViewIds.id_add_keyboard).setOnClickListener(menuClickListener);
        popupView.findViewById(ViewIds.id_add_mouse).setOnClickListener(menuClickListener);
        popupView.findViewById(ViewIds.id_add_rocker).setOnClickListener(menuClickListener);
        popupView.findViewById(ViewIds.id_add_compose_keyboard).setOnClickListener(menuClickListener);
    }

    /**
     * The keyboard, mouse and rocker entries pass 1, 2 and 3 to setInputMode, and the compose
     * entry calls setKeyText with null. The menu is dismissed after any click, even one whose id
     * matches no branch.
     */
    private void onAddItemClicked(PopupWindow menu, View v) {
        if (v.getId() == ViewIds.id_add_keyboard) {
            listener.setInputMode(1);
        } else if (v.getId() == ViewIds.id_add_mouse) {
            listener.setInputMode(2);
        } else if (v.getId() == ViewIds.id_add_rocker) {
            listener.setInputMode(3);
        } else if (v.getId() == ViewIds.id_add_compose_keyboard) {
            listener.setKeyText(null);
        }
        menu.dismiss();
    }

    public void updateAlphaButtonVisibility() {
        // The alpha button shows only when the root holds a child other than a capture surface
        boolean hasOtherChild = false;
        // The root is looked up inside parentGroup, so attach must have run and that id must be in
        // the parent's tree; otherwise container is null and getChildCount throws. Example: a root
        // holding only the capture surface gives count 1, no other child is found, and the button
        // goes GONE.
        ViewGroup container = parentGroup.findViewById(ViewIds.id_keyboard_root);
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            if (!(container.getChildAt(i) instanceof YokaCaptureGLSurfaceView)) {
                hasOtherChild = true;
                break;
            }
        }
        // GONE rather than INVISIBLE, so the hidden button takes no space in the bar.
        configTopView.findViewById(ViewIds.id_change_alpha).setVisibility(hasOtherChild ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns null until attach has run.
     */
    public View getConfigTopView() {
        return configTopView;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; a click from any id not listed here does nothing.
        int id = v.getId();
        if (id == ViewIds.id_close_config) {
            final ConfigKeyboardTopBar clickListener = this;
            // Closing asks first. The dialog gets save and exit labels and two listeners: the
            // first routes to onSaveClicked, which sends action 10, and the second to
            // onExitClicked, which sends action 12.
            DialogHelper.createConfirmDialog(this.context,
                    this.context.getString(StringIds.edit_no_save),
                    this.context.getString(StringIds.save),
                    this.context.getString(StringIds.exit),
                    this.context.getString(StringIds.edit_no_save_tip),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickListener.onSaveClicked(v);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickListener.onExitClicked(v);
                        }
                    }).show();
        } else if (id == ViewIds.id_add_key) {
            showAddMenu();
        } else if (id == ViewIds.id_reset) {
            listener.onKeyAction(11);
        } else if (id == ViewIds.id_save) {
            // Sends 10, the same code as the close dialog's save path, so both ways of saving
            // reach the controller identically.
            listener.onKeyAction(10);
        } else if (id == ViewIds.id_change_alpha) {
            // The alpha dialog opens only when the context is a BaseGamePlayActivity; with any
            // other context this click does nothing.
            if (this.context instanceof BaseGamePlayActivity) {
                ((BaseGamePlayActivity) this.context).showAlphaDialog();
            }
        }
    }

    private void onSaveClicked(View v) {
        listener.onKeyAction(10);
    }

    private void onExitClicked(View v) {
        listener.onKeyAction(12);
    }
}
