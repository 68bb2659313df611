/*
 * A draggable on-screen game key that sends a list of scan codes through a ShiftStateListener and
 * switches into an edit mode while the static KeyBoardController.keyboardShown flag is set. In
 * play mode the keyBoard.typePress value decides the behaviour: 0 holds and repeats, 2 taps once,
 * and 1 uses clicks to toggle a lock that repeats until the next click. In edit mode a drag moves
 * the view, and a short tap opens a dialog for deleting, renaming, resizing and changing the press
 * type. Dialog changes are written straight into the shared keyBoard bean. The bean, listeners and
 * scan code list are supplied through setters before use.
 */
package com.calnelor.cloudgame.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.DimensionUtils;
import app.util.SharedPrefs;

import com.calnelor.cloudgame.gameplay.BaseGamePlayActivity;
import com.calnelor.cloudgame.gameplay.KeyBoardController;
import com.calnelor.cloudgame.http.model.KeyBoardModel;

import java.util.List;

import controller.ViewIds;
import controller.Layout;
import controller.Drawable2;
import controller.StringIds;
import controller.ShiftStateListener;
import controller.SimpleCallback;

/**
 * Function：keyboard controller
 */

public class GameKeyBoardTextView extends AppCompatTextView {

    /**
     * Raw touch coordinates at ACTION_DOWN in edit mode, with the status bar height taken off X,
     * compared on ACTION_UP to tell a tap from a drag.
     */
    public int downX;
    public int downY;
    public int offsetX;
    /**
     * Touch position inside the view at ACTION_DOWN; moveView subtracts it so the view keeps the
     * same spot under the finger instead of jumping its corner to it.
     */
    public int offsetY;

    /**
     * Bean shared with the caller; dialog edits and saveLayoutPosition change it in place. It must
     * be set before any play-mode click or touch, since its typePress is read there.
     */
    public KeyBoardModel.KeyBoardBaseBean keyBoard;
    public ShiftStateListener controllerListener;
    public SimpleCallback removeViewListener;
    /**
     * Stop flag for repeatRunnable: when true the next run returns without sending or reposting,
     * so setting it ends a hold or lock repeat.
     */
    public boolean touchHeld = false;
    /**
     * Lock state for typePress 1, flipped on each play-mode click; false means the next click
     * starts repeating.
     */
    public boolean lockToggled = false;
    /**
     * Codes sent in list order by sendKeys; when null no codes are sent.
     */
    public List<Integer> scanCodeList;
    public final Vibrator vibrator;
    /**
     * Drawable resource ids from setBackgroundResources; until set they are 0, which clears the
     * background when applied.
     */
    public int normalBackground = 0;
    public int lockedBackground = 0;

    /**
     * Created without a looper argument, so it posts to the thread that built the view, where
     * repeats then run.
     */
    public final Handler handler = new Handler();
    /**
     * Repeats the press every 100 ms once started; callers post it with a 1000 ms delay, so a type
     * 0 hold sends one press at once, then one after 1 s, then one every 100 ms until touchHeld is
     * set or callbacks are removed.
     */
    public final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (touchHeld) return;
            pressKeys();
            handler.postDelayed(this, 100);//按住或锁定时，每100毫秒重复发送扫描码
        }
    };

    public GameKeyBoardTextView(Context context) {
        this(context, null);
    }

    public GameKeyBoardTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameKeyBoardTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Clicks route to handleClick, which also runs after a short edit-mode tap through
        // performClick and after play-mode touches that reach super.onTouchEvent.
        setOnClickListener(this::handleClick);
    }

    private void handleClick(View v) {
        // In edit mode a click only opens the dialog and sends no keys.
        if (KeyBoardController.keyboardShown) {
            showEditDialog();
            return;
        }

        // Only the lock type reacts to clicks; types 0 and 2 are handled on touch in handleTouch.
        if (keyBoard.typePress == 1) {
            if (lockToggled) {
                // Unlocking: stops the repeat and releases every code.
                touchHeld = true;
                setBackgroundResource(lockedBackground);
                releaseKeys();
            } else {
                // Locking: clears the stop flag and restarts the repeat, whose first press comes
                // after 1000 ms; removing earlier callbacks first keeps two repeats from running
                // at once.
                touchHeld = false;
                setBackgroundResource(normalBackground);
                handler.removeCallbacks(repeatRunnable);
                handler.postDelayed(repeatRunnable, 1000);
            }
            lockToggled = !lockToggled;
            vibrate();
        }
    }

    @SuppressLint("MissingPermission")
    public final void vibrate() {
        // Vibration is on when the preference was never stored; any exception from the vibrator is
        // printed and ignored.
        boolean vibratorOpen = SharedPrefs.getBoolean(getContext(), "keyboard_vibrator_switch", true);
        if (vibratorOpen) {
            try {
                vibrator.vibrate(10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setBackgroundResources(int normal, int locked) {
        this.normalBackground = normal;
        this.lockedBackground = locked;
    }

    public final void showEditDialog() {
        // Builds a non-cancelable dialog, 400 dp wide with a light dim, that closes only through
        // its own buttons or the actions that dismiss it.
        View editDialogView = LayoutInflater.from(getContext()).inflate(Layout.dialog_edit_keyboard_controller_view, null);
        AlertDialog editDialog = new AlertDialog.Builder(getContext()).create();
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.setCancelable(false);
        editDialog.setView(editDialogView);
        editDialog.show();
        Window window = editDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DimensionUtils.dp2px(getContext(), 400);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.dimAmount = 0.1f;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        TextView editName = editDialogView.findViewById(ViewIds.id_edit_name);
        // Single-code keys with 80, 82, 79 or 81 get arrow drawables and no text below, so their
        // rename entry is hidden; mouse keys never show it. INVISIBLE keeps the entry's space in
        // the layout.
        if (keyBoard instanceof KeyBoardModel.KeyBoardTextBean) {//单个方向键不可改名
            KeyBoardModel.KeyBoardTextBean keyBoardTextBean = (KeyBoardModel.KeyBoardTextBean) keyBoard;
            if (keyBoardTextBean.scanCodeArray.size() == 1 && (keyBoardTextBean.scanCodeArray.get(0) == 80 || keyBoardTextBean.scanCodeArray.get(0) == 82
                    || keyBoardTextBean.scanCodeArray.get(0) == 79 || keyBoardTextBean.scanCodeArray.get(0) == 81)) {
                editName.setVisibility(View.INVISIBLE);
            }
        } else if (keyBoard instanceof KeyBoardModel.KeyBoardMouseBean) {
            editName.setVisibility(View.INVISIBLE);
        }

        //delete
        editDialogView.findViewById(ViewIds.id_delete_keyboard).setOnClickListener(view -> onDeleteClick(editDialog, view));
        //back
        editDialogView.findViewById(ViewIds.id_back).setOnClickListener(view -> onBackClick(editDialog, view));

        //edit
        TextView editKeyboard = editDialogView.findViewById(ViewIds.id_edit_keyboard);
        // The edit button shows only for keys with more than one code, and hands the bean to the
        // activity.
        if (keyBoard instanceof KeyBoardModel.KeyBoardTextBean) {//多个keyboard时展示编辑按钮
            KeyBoardModel.KeyBoardTextBean keyBoardTextBean = (KeyBoardModel.KeyBoardTextBean) keyBoard;
            if (keyBoardTextBean.scanCodeArray.size() > 1) {
                editKeyboard.setVisibility(View.VISIBLE);
                editKeyboard.setOnClickListener(view -> onEditKeyboardClick(keyBoardTextBean, editDialog, view));
            }
        }

        //command
        TextView command = editDialogView.findViewById(ViewIds.id_keyboard_command);
        if (keyBoard instanceof KeyBoardModel.KeyBoardMouseBean) {
            command.setVisibility(View.GONE);
        } else if (keyBoard instanceof KeyBoardModel.KeyBoardTextBean) {
            //展示keyboard 组合操作，command
            KeyBoardModel.KeyBoardTextBean keyBoardTextBean = (KeyBoardModel.KeyBoardTextBean) keyBoard;
            // Joins the command entries with plus signs, e.g. [a, b, c] gives a+b+c, and formats
            // the result into the keyboard_cmd string; with a null command the view keeps its
            // layout text.
            if (keyBoardTextBean.command != null) {
                StringBuilder keyValue = new StringBuilder();
                for (int i = 0; i < keyBoardTextBean.command.size(); i++) {
                    keyValue.append(keyBoardTextBean.command.get(i));
                    if (i != keyBoardTextBean.command.size() - 1) {
                        keyValue.append("+");
                    }
                }
                command.setText(getContext().getString(StringIds.keyboard_cmd, keyValue.toString()));
            }
        }
        //name
        TextView text = editDialogView.findViewById(ViewIds.id_keyboard_view);
        // The preview takes the key's size in dp; text size is a quarter of the width minus 2,
        // e.g. width 60 gives 13.
        ViewGroup.LayoutParams params = text.getLayoutParams();
        params.width = DimensionUtils.dp2px(getContext(), keyBoard.width);
        params.height = DimensionUtils.dp2px(getContext(), keyBoard.height);
        text.setLayoutParams(params);
        float showTextSize = keyBoard.width / 4.0f - 2;

        if (keyBoard instanceof KeyBoardModel.KeyBoardTextBean) {
            KeyBoardModel.KeyBoardTextBean textBean = (KeyBoardModel.KeyBoardTextBean) keyBoard;
            // Codes 80, 82, 79 and 81 on their own show the left, up, right and down drawables;
            // any other single code or a multi-code key shows its text instead.
            if (textBean.scanCodeArray.size() == 1) {
                if (textBean.scanCodeArray.get(0) == 80) {
                    text.setBackgroundResource(Drawable2.config_keyboard_left_normal);
                } else if (textBean.scanCodeArray.get(0) == 82) {
                    text.setBackgroundResource(Drawable2.config_keyboard_up_normal);
                } else if (textBean.scanCodeArray.get(0) == 79) {
                    text.setBackgroundResource(Drawable2.config_keyboard_right_normal);
                } else if (textBean.scanCodeArray.get(0) == 81) {
                    text.setBackgroundResource(Drawable2.config_keyboard_down_normal);
                } else {
                    text.setBackgroundResource(Drawable2.normal_keyboard_background);
                    text.setText(textBean.text);
                    text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, showTextSize);
                }
            } else {
                text.setBackgroundResource(Drawable2.normal_keyboard_background);
                text.setText(textBean.text);
                text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, showTextSize);
            }
        } else if (keyBoard instanceof KeyBoardModel.KeyBoardMouseBean) {
            KeyBoardModel.KeyBoardMouseBean mouseBean = (KeyBoardModel.KeyBoardMouseBean) keyBoard;
            // Mouse codes 10000 to 10004 pick the left button, right button, wheel up, wheel down
            // and wheel middle icons; other codes keep the layout's background.
            if (mouseBean.scanCode == 10000) {
                text.setBackgroundResource(Drawable2.icon_normal_left_mouse);
            } else if (mouseBean.scanCode == 10001) {
                text.setBackgroundResource(Drawable2.icon_normal_right_mouse);
            } else if (mouseBean.scanCode == 10002) {
                text.setBackgroundResource(Drawable2.icon_config_wheel_up);
            } else if (mouseBean.scanCode == 10003) {
                text.setBackgroundResource(Drawable2.icon_config_wheel_down);
            } else if (mouseBean.scanCode == 10004) {
                text.setBackgroundResource(Drawable2.icon_config_wheel_middle);
            }
        }
        // Renaming updates this preview too, through the TextView passed on to showNameDialog.
        editName.setOnClickListener(view -> onNameClick(text, view));
        //seekbar
        SeekBar seekBar = editDialogView.findViewById(ViewIds.id_seekbar);
        // Sizes start at 44 dp, so progress is width minus 44; a 60 dp key starts at progress 16.
        seekBar.setProgress(keyBoard.width - 44);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Resizing keeps the key square, using the new size for both sides, and applies
                // the same size and text size to the preview and to this view.
                int viewSize = progress + 44;
                float textSize = viewSize / 4.0f - 2;
                text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                params.width = DimensionUtils.dp2px(getContext(), viewSize);
                params.height = DimensionUtils.dp2px(getContext(), viewSize);

                text.setLayoutParams(params);

                setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.width = DimensionUtils.dp2px(getContext(), viewSize);
                layoutParams.height = DimensionUtils.dp2px(getContext(), viewSize);
                setLayoutParams(layoutParams);

                // If the larger view would pass the parent's right or bottom edge, its left or top
                // is pulled back by the overflow, e.g. left 950 with width 100 in a 1000 px parent
                // moves left to 900.
                int screenWidth = ((ViewGroup) getParent()).getMeasuredWidth();
                int screenHeight = ((ViewGroup) getParent()).getMeasuredHeight();
                //判断是否越出右边边界
                if (getLeft() + layoutParams.width > screenWidth) {
                    int offset = getLeft() + layoutParams.width - screenWidth;
                    setLeft(getLeft() - offset);
                }
                //判断是否越过底部
                if (getTop() + layoutParams.height > screenHeight) {
                    int offset = getTop() + layoutParams.height - screenHeight;
                    setTop(getTop() - offset);
                }
                // Position is saved before the bean gets the new size; the save reads only left
                // and top.
                saveLayoutPosition();//保存当前位置和大小
                keyBoard.width = viewSize;
                keyBoard.height = viewSize;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        //press type
        RadioGroup radioGroup = editDialogView.findViewById(ViewIds.id_radio_group);
        // Checks the radio button matching the current typePress; any other value leaves none
        // checked.
        if (keyBoard.typePress == 0) {
            radioGroup.check(ViewIds.id_in_time);
        } else if (keyBoard.typePress == 2) {
            radioGroup.check(ViewIds.id_press_up);
        } else if (keyBoard.typePress == 1) {
            radioGroup.check(ViewIds.id_press_lock);
        }
        // A change is written to the bean at once, without closing the dialog.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onPressTypeChanged(group, checkedId));
    }

    /**
     * Maps radio ids back to typePress 0, 2 or 1; an unknown id leaves it unchanged.
     */
    private void onPressTypeChanged(RadioGroup group, int checkedId) {
        if (checkedId == ViewIds.id_in_time) {
            keyBoard.typePress = 0;
        } else if (checkedId == ViewIds.id_press_up) {
            keyBoard.typePress = 2;

        } else if (checkedId == ViewIds.id_press_lock) {
            keyBoard.typePress = 1;
        }
    }

    private void onEditKeyboardClick(KeyBoardModel.KeyBoardTextBean keyBoardTextBean, AlertDialog editDialog, View view) {
        // Works only inside a BaseGamePlayActivity; elsewhere the button does nothing and the
        // dialog stays open. After the bean is handed over, the dialog closes and the remove
        // callback runs.
        if (getContext() instanceof BaseGamePlayActivity) {
            ((BaseGamePlayActivity) getContext()).sendKeyboardText(keyBoardTextBean);
            editDialog.dismiss();
            if (removeViewListener != null) removeViewListener.onCallback();
        }
    }

    private void onDeleteClick(AlertDialog editDialog, View view) {
        // Without a remove listener the delete button does nothing, not even close the dialog.
        if (removeViewListener != null) {
            removeViewListener.onCallback();
            editDialog.dismiss();
        }
    }

    public static void onBackClick(AlertDialog editDialog, View view) {
        editDialog.dismiss();
    }

    private void onNameClick(TextView text, View view) {
        showNameDialog(text);
    }

    public final void showNameDialog(TextView name) {
        View nameDialogView = LayoutInflater.from(getContext()).inflate(Layout.dialog_config_keyboard_name, null);
        EditText input = nameDialogView.findViewById(ViewIds.id_input_keyboard_name);
        AlertDialog nameDialog = new AlertDialog.Builder(getContext()).create();
        nameDialog.setView(nameDialogView);
        nameDialog.show();
        nameDialogView.findViewById(ViewIds.id_cancel).setOnClickListener(view -> onCancelClick(nameDialog, view));
        nameDialogView.findViewById(ViewIds.id_save).setOnClickListener(view -> onSaveName(input, name, nameDialog, view));
    }

    private void onSaveName(EditText input, TextView name, AlertDialog nameDialog, View view) {
        // Input is trimmed, so a name of only spaces counts as empty and leaves the dialog open
        // after a toast.
        String ken = input.getText().toString().trim();
        if (TextUtils.isEmpty(ken)) {
            Toast.makeText(getContext(), StringIds.edit_name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only text keys store the name and show it on this view; for other beans just the preview
        // changes.
        if (keyBoard instanceof KeyBoardModel.KeyBoardTextBean) {
            ((KeyBoardModel.KeyBoardTextBean) keyBoard).text = ken;
            setText(ken);
        }
        name.setText(ken);
        nameDialog.dismiss();
    }

    public static void onCancelClick(AlertDialog editDialog, View view) {
        editDialog.dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When handleTouch consumes the event the superclass never sees it, so no click handling
        // comes from that event.
        if (handleTouch(event)) return true;
        return super.onTouchEvent(event);
    }

    public final boolean handleTouch(MotionEvent event) {
        // Edit mode consumes every event, so the key is dragged rather than pressed.
        if (KeyBoardController.keyboardShown) {
            int rawX = (int) event.getRawX() - DimensionUtils.getStatusBarHeight(getContext());
            int rawY = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    offsetX = (int) event.getX();
                    offsetY = (int) event.getY();
                    downX = (int) event.getRawX() - DimensionUtils.getStatusBarHeight(getContext());
                    downY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveView(rawX, rawY);
                    break;
                case MotionEvent.ACTION_UP:
                    // A release within 8 px of the down point on both axes counts as a tap and
                    // opens the dialog through performClick; a longer move keeps the dragged spot.
                    // Example: down at (100, 200) and up at (105, 206) is a tap.
                    if (Math.abs(rawX - downX) <= 8 && Math.abs(rawY - downY) <= 8) {
                        performClick();
                    } else {
                        saveLayoutPosition();
                    }
                    break;
            }
            return true;
        } else {
            // Lock keys leave touches to super.onTouchEvent, so the resulting click toggles the
            // lock.
            if (keyBoard.typePress == 1) return false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Tap keys were already released on ACTION_DOWN, so they send nothing on
                    // release.
                    if (keyBoard.typePress != 2) {
                        releaseKeys();
                        touchHeld = true;//非锁定状态结束按键
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    vibrate();
                    // Type 2 sends a press and then a release at once; type 0 presses now and
                    // starts the repeat after 1000 ms.
                    if (keyBoard.typePress == 2) {
                        pressKeys();
                        releaseKeys();
                    } else {
                        touchHeld = false;
                        pressKeys();
                        handler.removeCallbacks(repeatRunnable);
                        handler.postDelayed(repeatRunnable, 1000);
                    }
                    break;
            }
            // Returns false so the superclass still handles the touch.
            return false;
        }
    }

    /**
     * Places the view so the touch point stays at offsetX/offsetY inside it, clamped to the
     * parent's measured bounds. Example: in a 1000 px parent a 100 px view with rawX 980 and
     * offsetX 30 gets left 950, clamped to 900, and right 1050, clamped to 1000. The bounds are
     * set directly, and the next layout pass does not keep them until saveLayoutPosition copies
     * them into the margins.
     */
    public final void moveView(int rawX, int rawY) {
        int screenWidth = ((ViewGroup) getParent()).getMeasuredWidth();
        int screenHeight = ((ViewGroup) getParent()).getMeasuredHeight();
        int newLeft;
        int newTop;
        int newRight;
        int newBottom;

        newLeft = rawX - offsetX;
        newTop = rawY - offsetY;
        newRight = rawX - offsetX + getMeasuredWidth();
        newBottom = rawY - offsetY + getMeasuredHeight();

        if (newLeft < 0) {
            newLeft = 0;
        }
        if (newLeft > screenWidth - getMeasuredWidth()) {
            newLeft = screenWidth - getMeasuredWidth();
        }
        if (newTop < 0) {
            newTop = 0;
        }
        if (newTop > screenHeight - getMeasuredHeight()) {
            newTop = screenHeight - getMeasuredHeight();
        }
        if (newRight > screenWidth) {
            newRight = screenWidth;
        }
        if (newRight < getMeasuredWidth()) {
            newRight = getMeasuredWidth();
        }
        if (newBottom > screenHeight) {
            newBottom = screenHeight;
        }
        if (newBottom < getMeasuredHeight()) {
            newBottom = getMeasuredHeight();
        }
        setLeft(newLeft);
        setTop(newTop);
        setRight(newRight);
        setBottom(newBottom);
    }

    /**
     * Requires RelativeLayout params and an Activity context, since the casts fail otherwise.
     */
    public final void saveLayoutPosition() {
        //保存当前位置
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        // Copies the current left and top into the margins so the position survives later layout
        // passes.
        layoutParams.topMargin = getTop();
        layoutParams.leftMargin = getLeft();
        setLayoutParams(layoutParams);
        //显示的位置
        keyBoard.showX = DimensionUtils.px2dp(getContext(), getLeft());
        keyBoard.showY = DimensionUtils.px2dp(getContext(), getTop());
        //按屏幕宽高换算后保存的位置
        keyBoard.x = (int) (keyBoard.showX / DimensionUtils.getScaleX((Activity) getContext()));
        keyBoard.y = (int) (keyBoard.showY / DimensionUtils.getScaleY((Activity) getContext()));
    }

    public void setKeyBoard(KeyBoardModel.KeyBoardBaseBean keyBoardBean) {
        keyBoard = keyBoardBean;
    }

    public void setControllerListener(ShiftStateListener listener) {
        controllerListener = listener;
    }

    public void setRemoveViewListener(SimpleCallback listener) {
        removeViewListener = listener;
    }

    public void setScanCodeArray(List<Integer> scanCodeList) {
        this.scanCodeList = scanCodeList;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending repeat runs so a detached key stops sending presses.
        handler.removeCallbacksAndMessages(null);
    }

    public final void pressKeys() {
        // Nothing is sent without a controller listener; sendKeys relies on this check.
        if (controllerListener == null) return;
        sendKeys(true);
    }

    public final void releaseKeys() {
        if (controllerListener == null) return;
        sendKeys(false);
    }

    public final void sendKeys(boolean press) {
        if (scanCodeList == null) return;
        // Each code gets the same press or release flag in list order; a duplicated code calls the
        // listener once per entry.
        for (Integer scanCode : scanCodeList) {
            controllerListener.onShiftChanged(press, scanCode);
        }
    }


}
