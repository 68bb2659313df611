/*
 * Drives the in-game floating menu over a streaming session: bindSession inflates the menu layout
 * into the host container, wires the buttons to onClick, and moves between three display states.
 * The full menu, the floating ball and the hidden ball are shown by toggling four views, and a
 * delayed task on MainThreadExecutor drops the floating ball to the hidden one after two seconds.
 * Clicks open dialogs and popups for picture settings, mouse mode, key layouts, system monitoring,
 * restart and shutdown, and actions are forwarded to the hosting context when it implements
 * KeyboardActionListener or is a BaseGamePlayActivity. bindSession must run before any method that
 * looks up views, since findView searches settingLayout.
 */
package controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import app.util.SharedPrefs;
import com.blankj.utilcode.util.SizeUtils;

import com.calnelor.cloudgame.bean.HintDialogBean;
import com.calnelor.cloudgame.bean.StreamInfoBean;
import com.calnelor.cloudgame.bean.SystemMonitoringBean;
import com.calnelor.cloudgame.gameplay.BaseGamePlayActivity;
import com.calnelor.cloudgame.http.bean.MyControllerBean;

import org.greenrobot.eventbus.EventBus;

import executor.MainThreadExecutor;

import model.ChargeEvent;

import input.MouseMode;

import app.dialog.GameHintDialog;
import app.dialog.MoreSettingDialog;
import app.dialog.SystemMonitoringDialog;

import viewmodel.CacheUtils;
import viewmodel.ResourceHelper;

public class GamePlayMenu implements View.OnClickListener {
    /**
     * Display states held in state: 1 shows the full menu with settings, 2 the floating ball
     * without settings, 3 only the shrunken ball. applyLayoutForState leaves the views unchanged
     * for any other value.
     */
    private static final int FLOATING_BALL_STATE = 2;
    private static final int FULL_MENU_STATE = 1;
    private static final int HIDDEN_BALL_STATE = 3;
    /**
     * Written by toggleExpand and cleared by collapse; it records whether the full menu was shown
     * before the last toggle, not what is shown now.
     */
    public boolean expanded;
    public StreamConfig gameSession;
    /**
     * Pending auto-hide task built by scheduleAutoHide; null means none is queued, and setState
     * uses that to decide whether to cancel.
     */
    public Runnable hideTask;
    public int latency;
    /**
     * Passed unchanged to the host's onRestartConfirmed when a restart is confirmed.
     */
    public long lastTapTime = 0;

    public boolean gameStarted;
    /**
     * -1 means no key slot is chosen; onEditKeyClicked only closes the popup until both this and
     * selectedProfile are set.
     */
    public int selectedSlot = -1;
    @Nullable public MyControllerBean selectedProfile;

    public RelativeLayout ballExpandLayout;
    @Nullable
    public MoreSettingDialog optionsDialog;
    /**
     * Set by inflateSettingLayout; every findView call searches it, so view lookups before
     * bindSession throw a NullPointerException.
     */
    public View settingLayout;

    // ── 外部依赖 ──────────────────────────────────────────────────────────────
    public final Context context;
    public final FrameLayout container;
    /**
     * Current display state, one of the three constants; toggleExpand reads it to pick the next
     * state.
     */
    public int state;
    /**
     * Only stores the dependencies; no views exist until bindSession is called.
     */
    public GamePlayMenu(Context context, FrameLayout container) {
        this.context = context;
        this.container = container;

    }

    // =========================================================
    // §2  keyboard popup
    // =========================================================

    private void onConfigKeyboardClicked(PopupWindow pw, View v) {
        ((KeyboardActionListener) context).onConfigureKeys(gameSession.getScaleMode());
        // Context must implement KeyboardActionListener or the cast above throws
        // ClassCastException. Collapsing to the floating ball also starts the two-second
        // auto-hide.
        collapse();
        pw.dismiss();
    }

    /**
     * Collapses before asking the host activity to build a new controller panel; context must be a
     * BaseGamePlayActivity.
     */
    private void onCreateKeyClicked(PopupWindow pw, View v) {
        collapse();
        ((BaseGamePlayActivity) context).initControllerPanel();
        pw.dismiss();
    }

    private void onToggleHideKeyClicked(View anchor, PopupWindow pw, View v) {
        // willShow is the inverse of the current overlay visibility. The label and the visibility
        // passed both follow the state after toggling.
        boolean willShow = !((BaseGamePlayActivity) context).allOverlaysVisible();
        ((TextView) anchor.findViewById(R.id.tv_hide_key))
                .setText(willShow ? R.string.hide_key : R.string.show_key);
        collapse();
        ((KeyboardActionListener) context).onOverlayVisibility(willShow ? View.VISIBLE : View.GONE);
        pw.dismiss();
    }

    /**
     * Switches to the stored profile and slot only when both were set through setController and
     * setSelectedIndex; otherwise the tap just closes the popup and the menu state is untouched.
     */
    private void onEditKeyClicked(PopupWindow pw, View v) {
        if (selectedProfile != null && selectedSlot != -1) {
            collapse();
            ((BaseGamePlayActivity) context).switchController(selectedProfile,
                    selectedSlot);
        }
        pw.dismiss();
    }

    // =========================================================
    // §3  mouse mode dialog
    // =========================================================

    public final void applyMouseMode(@Nullable AlertDialog dialog, TextView tvTouch,
                                 TextView tvPointer, String mode) {
        // Any mode string other than the ABSOLUTE name, including an unknown saved value, is
        // treated as RELATIVE: the pointer item is highlighted and the session gets relative
        // positioning.
        if (mode.equals(MouseMode.ABSOLUTE.toString())) {
            tvTouch.setBackgroundResource(R.drawable.mouse_touch_active);
            tvPointer.setBackgroundResource(R.drawable.mouse_pointer);
            gameSession.setPositionMode(MouseMode.ABSOLUTE);
        } else {
            tvTouch.setBackgroundResource(R.drawable.mouse_touch_unactive);
            tvPointer.setBackgroundResource(R.drawable.mouse_pointer_active);
            gameSession.setPositionMode(MouseMode.RELATIVE);
        }
        // The mode is saved on every call, including the first display in showMouseModeDialog,
        // which writes back the value it just read.
        SharedPrefs.putString(context, "mouse_mode", mode);

        // A null dialog marks the initial highlight pass: the session and preference change, but
        // the host is not told through onBind and nothing is dismissed.
        if (context instanceof KeyboardActionListener && dialog != null) {
            ((KeyboardActionListener) context).onBind(gameSession.getPositionMode());
            dialog.dismiss();
        }
    }

    public final void showKeyboardPopup() {
        View popupView = LayoutInflater.from(context)
                .inflate(R.layout.popup_window_show_hide_keyboard, null);
        // -2 is WRAP_CONTENT for width and height, and true makes the popup focusable.
        PopupWindow popupWindow = new PopupWindow(popupView, -2, -2, true);
        popupWindow.setOutsideTouchable(true);

        // Hide and edit items appear only when the host activity reports children other than the
        // capture view; the hide label then matches the current overlay visibility.
        popupView.findViewById(R.id.tv_hide_key)
                .setVisibility(((BaseGamePlayActivity) context).hasNonCaptureChildren() ? View.VISIBLE : View.GONE);
        popupView.findViewById(R.id.tv_edit_key)
                .setVisibility(((BaseGamePlayActivity) context).hasNonCaptureChildren() ? View.VISIBLE : View.GONE);

        ((TextView) popupView.findViewById(R.id.tv_hide_key))
                .setText(((BaseGamePlayActivity) context).allOverlaysVisible()
                        ? R.string.hide_key : R.string.show_key);

        int[] loc = new int[2];
        findView(R.id.layout_key_handle).getLocationOnScreen(loc);
        // measure(0, 0) passes UNSPECIFIED specs so the popup reports its natural size before it
        // is shown, which the offsets below need.
        popupView.measure(0, 0);
        // Places the popup left of the key handle with a 20dp gap, centred on a point 16dp below
        // the handle's top. Example at 3px per dp: handle at (1000, 400) and popup 300x200 give x
        // = 1000 - 300 - 60 = 640 and y = 400 - 100 + 48 = 348.
        popupWindow.showAtLocation(findView(R.id.layout_key_handle), 0,
                loc[0] - popupView.getMeasuredWidth() - SizeUtils.dp2px(20.0F),
                loc[1] - popupView.getMeasuredHeight() / 2 + SizeUtils.dp2px(32.0F) / 2);

        // Listeners are attached after showing; each handler closes this popup itself.
        popupView.findViewById(R.id.id_config_keyboard_text)
                .setOnClickListener(v -> onConfigKeyboardClicked(popupWindow, v));
        popupView.findViewById(R.id.tv_create_key)
                .setOnClickListener(v -> onCreateKeyClicked(popupWindow, v));
        popupView.findViewById(R.id.tv_hide_key)
                .setOnClickListener(v -> onToggleHideKeyClicked(popupView, popupWindow, v));
        popupView.findViewById(R.id.tv_edit_key)
                .setOnClickListener(v -> onEditKeyClicked(popupWindow, v));
    }

    public void exitGame() {
        // Only a KeyboardActionListener host gets onConfigureKeys, and only then does the menu
        // collapse.
        if (context instanceof KeyboardActionListener) {
            ((KeyboardActionListener) context).onConfigureKeys(gameSession.getScaleMode());
            collapse();
        }
    }

    // =========================================================
    // §4  more settings
    // =========================================================

    public final void showOptionsDialog() {
        // Returns early while a previous options dialog is still open, so taps cannot stack
        // dialogs; otherwise a new one is built with the gameStarted value of that moment.
        if (optionsDialog != null && optionsDialog.isShowing()) return;
        optionsDialog = new MoreSettingDialog(context,
                gameSession, gameStarted);
        optionsDialog.show();
    }

    // =========================================================
    // §5  mouse mode selector dialog
    // =========================================================

    public final void showMouseHelpDialog(AlertDialog parentDialog, String mode) {
        // The parent is hidden rather than dismissed, so it keeps its views and listeners and can
        // be shown again when help closes.
        parentDialog.hide();
        int layoutRes = R.layout.dialog_mouse_touch_description;
        // RELATIVE selects the pointer description; any other mode string falls back to the touch
        // description.
        if (mode.equals(MouseMode.RELATIVE.toString())) {
            layoutRes = R.layout.dialog_mouse_pointer_description;
        }
        View helpView = LayoutInflater.from(context).inflate(layoutRes, null);
        AlertDialog helpDialog = new AlertDialog.Builder(context).create();
        helpDialog.setView(helpView);
        helpDialog.show();
        helpView.findViewById(R.id.id_close_dialog)
                .setOnClickListener(v -> dismissAndShow(helpDialog, parentDialog, v));
        // Any dismissal of the help dialog, by its close button or by back, brings the parent
        // back.
        helpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                parentDialog.show();
            }
        });
    }

    /**
     * Order matters: gameSession must be set before inflateSettingLayout reads its stream key, and
     * the layout must exist before setState touches views.
     */
    public void bindSession(StreamConfig streamConfig, int state) {
        gameSession = streamConfig;
        inflateSettingLayout();
        setState(state);
    }

    public final void showShutdownConfirm() {
        GameHintDialog gameHintDialog = new GameHintDialog(
                new HintDialogBean(context.getString(R.string.get_off_the_machine_title),
                        context.getString(R.string.get_off_the_machine_content),
                        context.getString(R.string.get_off_the_machine_hint)),
                v -> {
                    if (context instanceof KeyboardActionListener) {
                        ((KeyboardActionListener) context).onShutdown();
                    }
                });
        // The shutdown confirm calls the listener's onShutdown only on confirm. Dismissing does
        // nothing.
        gameHintDialog.show(context);
    }

    public final void showRestartConfirm() {
        GameHintDialog gameHintDialog = new GameHintDialog(
                new HintDialogBean(context.getString(R.string.are_you_sure_restart),
                        context.getString(R.string.local_data_will_be_lost_after_restart)),
                v -> {
                    // Restart goes through the host only on confirm; the listener receives
                    // lastTapTime as it stands at that moment.
                    if (context instanceof KeyboardActionListener) {
                        ((KeyboardActionListener) context).onRestartConfirmed(lastTapTime);
                    }
                });
        gameHintDialog.show(context);
    }

    // Shrinks the menu to the hidden ball after 2 seconds.
    public void scheduleAutoHide() {
        // Checked again under a lock on the class so the task is built once while hideTask is
        // null; the same object is posted, which lets cancelAutoHide remove it by reference.
        if (hideTask == null) {
            synchronized (GamePlayMenu.class) {
                if (hideTask == null) {
                    // When it fires, setState moves to the hidden ball, and since hideTask is
                    // still set at that point, cancelAutoHide runs inside setState and clears it.
                    hideTask = () -> {
                        setState(HIDDEN_BALL_STATE);
                        MainThreadExecutor.cancel(hideTask);
                        hideTask = null;
                    };
                }
            }
        }
        MainThreadExecutor.postDelayed(2000L, hideTask);
    }

    public final void animateBallShrink() {
        // Starts one full own width to the right and slides to the ball's resting position, with
        // no vertical motion.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0F,
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F);
        // Half a second, speeding up; fillAfter holds the end frame until onAnimationEnd clears
        // the animation from the view.
        translateAnimation.setDuration(500L);
        translateAnimation.setFillAfter(true);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewOf(GamePlayMenu.this, R.id.iv_ball_shrink).clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        findView(R.id.iv_ball_shrink).startAnimation(translateAnimation);
    }

    public void cancelAutoHide() {
        // Removes the queued runnable by reference, then drops it so the next scheduleAutoHide
        // builds a fresh one.
        MainThreadExecutor.cancel(hideTask);
        hideTask = null;
    }

    public void toggleExpand() {
        // Full menu goes to the floating ball; floating or hidden goes to the full menu. expanded
        // keeps whether the full menu was shown before the switch.
        expanded = state == FULL_MENU_STATE;
        setState(expanded ? FLOATING_BALL_STATE : FULL_MENU_STATE);
    }

    public void showLatency(int latencyMs) {
        TextView logoView = (TextView) findView(R.id.id_play_logo);
        // Example: 45 is displayed as 45ms on the logo, and the number is kept in latency.
        logoView.setText(latencyMs + "ms");
        latency = latencyMs;
    }

    public final void setState(int state) {
        this.state = state;
        // Only the floating ball starts the two-second countdown; entering the full or hidden
        // state cancels a pending one, so the full menu stays open until closed.
        if (state == FLOATING_BALL_STATE) {
            scheduleAutoHide();
        } else if (hideTask != null) {
            cancelAutoHide();
        }
        applyLayoutForState(state);
    }

    /**
     * Each branch sets all four views, so the result does not depend on the previous state; only
     * the hidden state plays the slide-in animation.
     */
    public final void applyLayoutForState(int state) {
        if (state == FULL_MENU_STATE) {
            findView(R.id.iv_ball_shrink).setVisibility(View.GONE);
            findView(R.id.layout_ball_expand).setVisibility(View.VISIBLE);
            findView(R.id.layout_setting).setVisibility(View.VISIBLE);
            findView(R.id.id_play_logo).setVisibility(View.VISIBLE);
        } else if (state == FLOATING_BALL_STATE) {
            findView(R.id.iv_ball_shrink).setVisibility(View.GONE);
            findView(R.id.layout_ball_expand).setVisibility(View.VISIBLE);
            findView(R.id.layout_setting).setVisibility(View.GONE);
            findView(R.id.id_play_logo).setVisibility(View.VISIBLE);
        } else if (state == HIDDEN_BALL_STATE) {
            findView(R.id.iv_ball_shrink).setVisibility(View.VISIBLE);
            findView(R.id.layout_ball_expand).setVisibility(View.GONE);
            findView(R.id.layout_setting).setVisibility(View.GONE);
            findView(R.id.id_play_logo).setVisibility(View.GONE);
            animateBallShrink();
        }
    }

    /**
     * Each of these views routes to this object's onClick, which branches on the view id.
     */
    public void bindClickListeners() {
        findView(R.id.id_play_logo).setOnClickListener(this);
        findView(R.id.layout_picture).setOnClickListener(this);
        findView(R.id.layout_sys).setOnClickListener(this);
        findView(R.id.layout_mouse).setOnClickListener(this);
        findView(R.id.layout_keyboard).setOnClickListener(this);
        findView(R.id.layout_key_handle).setOnClickListener(this);
        findView(R.id.layout_charge).setOnClickListener(this);
        findView(R.id.layout_restart).setOnClickListener(this);
        findView(R.id.layout_return).setOnClickListener(this);
        findView(R.id.layout_exit).setOnClickListener(this);
        findView(R.id.iv_ball_shrink).setOnClickListener(this);
    }

    public final void inflateSettingLayout() {
        // With a non-null root, inflate attaches the layout to container and returns container
        // itself, so findView searches everything inside it.
        settingLayout = LayoutInflater.from(context).inflate(R.layout.game_play_setting_layout, container);
        // Restart is visible (0) only when the session has no stream key. Return is visible only
        // when a key exists, so exactly one of the two is shown.
        settingLayout.findViewById(R.id.layout_restart).setVisibility(gameSession.getStreamKey() == null ? View.VISIBLE : View.GONE);
        settingLayout.findViewById(R.id.layout_return).setVisibility(gameSession.getStreamKey() != null ? View.VISIBLE : View.GONE);
        this.ballExpandLayout = (RelativeLayout) settingLayout.findViewById(R.id.layout_ball_expand);
        // Listeners are bound last, once the layout exists in container.
        bindClickListeners();
    }

    public void onClick(View view) {
        // Logo toggles between full menu and floating ball; picture and keyboard collapse before
        // opening, while mouse, restart and exit leave the menu state as it is.
        if (view.getId() == R.id.id_play_logo) {
            toggleExpand();
        } else if (view.getId() == R.id.layout_restart) {
            showRestartConfirm();
        } else if (view.getId() == R.id.layout_exit) {
            showShutdownConfirm();
        } else if (view.getId() == R.id.layout_picture) {
            collapse();
            showOptionsDialog();
        } else if (view.getId() == R.id.layout_mouse) {
            showMouseModeDialog();
        } else if (view.getId() == R.id.layout_keyboard) {
            collapse();
            if (context instanceof KeyboardActionListener) {
                ((KeyboardActionListener) context).onOpenKeyboard();
            }
        } else if (view.getId() == R.id.layout_return) {
            // Return finishes the hosting activity only when context is one; otherwise the tap
            // does nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else if (view.getId() == R.id.layout_charge) {
            if (context instanceof Activity) {
                // Charge is broadcast on the default EventBus, and only from an Activity context.
                EventBus.getDefault().post(new ChargeEvent());
            }
        } else if (view.getId() == R.id.layout_key_handle) {
            showKeyboardPopup();
        } else if (view.getId() == R.id.layout_sys) {
            // The three stream info beans hold empty strings, and the user id becomes a string by
            // concatenation, so a null cache value shows as null text.
            new SystemMonitoringDialog(new SystemMonitoringBean(gameSession.getAppName(),
                    gameSession.getExtraParams(), gameSession.getStreamKey(), gameSession.getStreamUrl(),
                    "" + CacheUtils.INSTANCE.get(
                            "user_id"), gameSession.getSessionId(), new StreamInfoBean("", "", "", ""), new StreamInfoBean("", "", "", ""), new StreamInfoBean("", "", "", "")
            )).show(context);
        } else if (view.getId() == R.id.iv_ball_shrink) {
            // Tapping the shrunken ball brings back the floating ball and restarts the auto-hide
            // countdown.
            setState(FLOATING_BALL_STATE);
        }
    }

    public void collapse() {
        // setState runs before expanded is cleared. The next logo tap reads the current state, so
        // it opens the full menu.
        setState(FLOATING_BALL_STATE);
        expanded = false;
    }

    /**
     * Used by the help close button to return to the mouse mode dialog.
     */
    public static void dismissAndShow(AlertDialog helpDialog, AlertDialog parentDialog, View v) {
        helpDialog.dismiss();
        parentDialog.show();
    }

    public static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Forward to the instance methods so the anonymous listener in showMouseModeDialog can reach
     * them through GamePlayMenu.this.
     */
    public static void applyMouseModeOn(GamePlayMenu menu, AlertDialog dialog, TextView tvTouch, TextView tvPointer, String mode, String modeType) {
        menu.applyMouseModeByType(dialog, tvTouch, tvPointer, mode, modeType);
    }

    public static void showMouseHelpOn(GamePlayMenu menu, AlertDialog dialog, String mode, String modeType) {
        menu.showMouseHelpByType(dialog, mode, modeType);
    }

    /**
     * Lets the animation listener look up views through the menu's settingLayout.
     */
    public static View findViewOf(GamePlayMenu menu, int id) {
        return menu.findView(id);
    }

    public final void applyMouseModeByType(AlertDialog dialog, TextView tvTouch, TextView tvPointer, String mode, String modeType) {
        String newMode;
        // The new mode comes from modeType: touch maps to ABSOLUTE and any other value to
        // RELATIVE.
        if ("touch".equals(modeType)) {
            newMode = MouseMode.ABSOLUTE.toString();
        } else {
            newMode = MouseMode.RELATIVE.toString();
        }
        applyMouseMode(dialog, tvTouch, tvPointer, newMode);
    }

    public final void showMouseHelpByType(AlertDialog dialog, String mode, String modeType) {
        // Same mapping as applyMouseModeByType, used here to pick which help layout to show.
        String newMode = "touch".equals(modeType) ? MouseMode.ABSOLUTE.toString() : MouseMode.RELATIVE.toString();
        showMouseHelpDialog(dialog, newMode);
    }

    public final void showMouseModeDialog() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_mouse_mode, null);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setView(dialogView);
        // Not cancelable, so back does not close it; it closes through the close button or after a
        // mode is picked.
        dialog.setCancelable(false);
        dialog.show();
        dialogView.findViewById(R.id.id_close_dialog).setOnClickListener(view -> dismissDialog(dialog, view));

        TextView tvTouch = (TextView) dialogView.findViewById(R.id.id_mouse_mode_touch);
        TextView tvPointer = (TextView) dialogView.findViewById(R.id.id_mouse_mode_pointer);
        View btnTouchHelp = dialogView.findViewById(R.id.id_mouse_touch_help);
        View btnPointerHelp = dialogView.findViewById(R.id.id_mouse_pointer_help);
        // RELATIVE is the default when nothing is saved; the initial pass highlights and applies
        // that mode without notifying the host.
        String savedMode = SharedPrefs.getString(context, "mouse_mode", MouseMode.RELATIVE.toString());

        applyMouseMode(null, tvTouch, tvPointer, savedMode);

        // One listener serves all four views and branches on id; picking a mode applies it, tells
        // the host and closes the dialog, while help hides the dialog until the help view closes.
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.id_mouse_mode_pointer) {
                    applyMouseModeOn(GamePlayMenu.this, dialog, tvTouch, tvPointer, savedMode, "pointer");
                } else if (id == R.id.id_mouse_mode_touch) {
                    applyMouseModeOn(GamePlayMenu.this, dialog, tvTouch, tvPointer, savedMode, "touch");
                } else if (id == R.id.id_mouse_pointer_help) {
                    showMouseHelpOn(GamePlayMenu.this, dialog, savedMode, "pointer");
                } else if (id == R.id.id_mouse_touch_help) {
                    showMouseHelpOn(GamePlayMenu.this, dialog, savedMode, "touch");
                }
            }
        };

        tvPointer.setOnClickListener(listener);
        tvTouch.setOnClickListener(listener);
        btnPointerHelp.setOnClickListener(listener);
        btnTouchHelp.setOnClickListener(listener);
    }

    /**
     * Stored for onEditKeyClicked, where -1 means no slot.
     */
    public void setSelectedIndex(int slot) {
        this.selectedSlot = slot;
    }

    public void setController(MyControllerBean profile) {
        this.selectedProfile = profile;
    }

    public void setBallExpandVisibility(int visibility) {
        findView(R.id.layout_ball_expand).setVisibility(visibility);
    }

    /**
     * Fills the text_connect_time format string with connectTime via String.format.
     */
    public void setConnectTime(String connectTime) {
        ((TextView) findView(R.id.tv_connect_time)).setText(String.format(ResourceHelper.getString(R.string.text_connect_time), connectTime));
    }

    /**
     * Requires inflateSettingLayout to have run; returns null when the id is not inside the
     * container.
     */
    public final View findView(@IdRes int i) {
        return this.settingLayout.findViewById(i);
    }
}
