/*
 * A movable on-screen gamepad button that turns touches into key-down and key-up calls on a
 * TouchCallback for each scan code in scanCodeArray, and in the overlay's edit mode lets the user
 * drag, resize, rename or delete it. onTouchEvent passes every event to handleTouch. While
 * GameControlOverlay.isEditMode is set, touches drag the view through dragTo; a drag saves the
 * spot through saveLayoutPosition, and a tap opens showEditDialog through the click listener.
 * Outside edit mode, clickType picks hold-with-repeat, click toggle or instant tap, and repeats
 * run on uiHandler through repeatRunnable until the longPressed flag stops them. handleKey must be
 * set before editing or saving, since those paths use it without a null check.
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
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.DimensionUtils;
import app.util.SharedPrefs;

import com.calnelor.cloudgame.gameplay.GameControlOverlay;
import com.calnelor.cloudgame.http.model.HandleModel;

import controller.DrawableResources;
import controller.Layout;
import controller.ViewIds;
import controller.SimpleCallback;
import controller.StringIds;
import controller.TouchCallback;

public class ControllerGameHandleTextView extends AppCompatTextView {
    /**
     * Selects the play-mode behaviour: 1 toggles the key on click, 2 sends down and up at once on
     * touch-down, and any other value, including the default 0, holds the key while touched and
     * repeats it.
     */
    public int clickType = 0;

    /**
     * Scan codes sent together, in array order, on every key event; null makes sendKeyEvent do
     * nothing.
     */
    public int[] scanCodeArray;

    public TouchCallback controllerListener;

    /**
     * Raw touch-down point, with the status bar height taken from X, used in edit mode to tell a
     * drag from a tap.
     */
    public int downX;
    public int downY;
    /**
     * Touch point inside the view at touch-down, subtracted in dragTo so the same spot of the
     * button stays under the finger.
     */
    public int offsetX;
    public int offsetY;

    public HandleModel.KeyBean handleKey;
    /**
     * Stop flag for repeatRunnable: false while the key is held or toggled on, true once it is
     * released, so the next pending run returns without reposting itself.
     */
    public boolean longPressed = false;
    public boolean toggled = false;

    /**
     * Drawable ids applied in toggle mode; both stay 0 unless the owner assigns them.
     */
    public int normalBackground = 0;
    public int pressedBackground = 0;

    public SimpleCallback removeViewListener;

    public ControllerGameHandleTextView(Context context) {
        this(context, null);

    }

    public ControllerGameHandleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControllerGameHandleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // One listener serves both modes: in edit mode it opens the editor, and for clickType 1 it
        // flips the key state; for other click types outside edit mode it does nothing.
        setOnClickListener(v -> {
            if (GameControlOverlay.isEditMode) {
                showEditDialog();
            } else if (clickType == 1) {
                Log.e("GameHandleTextView", "onClick:" + toggled);

                // Turning off sets longPressed, which stops any pending repeat, and releases the
                // key. Turning on sends no key-down at once; the first comes from repeatRunnable
                // after 1000 ms, then one every 100 ms.
                if (toggled) {
                    longPressed = true;
                    setBackgroundResource(pressedBackground);
                    sendKeyUp();
                } else {
                    longPressed = false;
                    setBackgroundResource(normalBackground);
                    uiHandler.removeCallbacks(repeatRunnable);
                    uiHandler.postDelayed(repeatRunnable, 1000);//长按重复
                }

                toggled = !toggled;

                vibrate();
            }

        });

    }

    /**
     * Returns true only in edit mode, consuming the whole gesture; otherwise false, so
     * onTouchEvent also runs the default handling that delivers clicks.
     */
    public final boolean handleTouch(MotionEvent event) {
        if (GameControlOverlay.isEditMode) {
            // x gets the same status bar adjustment as downX, so the two compare on one scale.
            int x = (int) event.getRawX() - DimensionUtils.getStatusBarHeight(getContext());
            int y = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    offsetX = (int) event.getX();
                    offsetY = (int) event.getY();
                    downX = (int) event.getRawX() - DimensionUtils.getStatusBarHeight(getContext());
                    downY = (int) event.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    dragTo(x, y);
                    break;

                case MotionEvent.ACTION_UP:
                    // More than 8 px of movement on either axis counts as a drag and the new spot
                    // is kept; anything less is a tap. performClick is needed because returning
                    // true keeps the default handling from seeing the touch. Example: down at
                    // (100,100), up at (105,106) opens the editor.
                    if (Math.abs(x - downX) > 8 || Math.abs(y - downY) > 8) {
                        saveLayoutPosition();
                    } else {
                        performClick();
                    }
                    break;
            }
            return true;
        } else {
            if (clickType == 1) {
                return false;
            }
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    vibrate();
                    // Tap mode sends a full press at once, so holding neither repeats nor sends a
                    // second release.
                    if (clickType == 2) {
                        sendKeyDown();
                        sendKeyUp();
                        return false;
                    }

                    // Hold mode: key-down now, then after 1000 ms repeatRunnable sends key-down
                    // every 100 ms until release. A 1.35 s hold gives downs at 0, 1000, 1100, 1200
                    // and 1300 ms, then one up. Removing earlier callbacks keeps a quick re-press
                    // from running two repeat chains.
                    longPressed = false;
                    sendKeyDown();
                    uiHandler.removeCallbacks(repeatRunnable);
                    uiHandler.postDelayed(repeatRunnable, 1000);//长按重复
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (clickType == 2) {
                        return false;
                    }

                    sendKeyUp();
                    // Setting longPressed after the up event makes a still-pending repeat return
                    // without sending.
                    longPressed = true;
                    break;
            }
        }

        return false;
    }

    /**
     * Builds the editor: a preview styled like handleKey, its command line, a size slider, and
     * rename, delete and back actions. Back and outside touches cannot cancel it, so it closes
     * only through its own back button, or delete when a remove listener is set.
     */
    public final void showEditDialog() {
        GameControlOverlay.editPending = false;
        View view = LayoutInflater.from(getContext()).inflate(Layout.dialog_edit_handle_controller_view, null);
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setView(view);
        dialog.show();
        Window window = dialog.getWindow();//获取window对象
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = DimensionUtils.dp2px(getContext(), 400f);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.dimAmount = 0.1f; //黑暗度
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(android.R.color.transparent);//设置window背景
        }

        TextView editName = view.findViewById(ViewIds.id_edit_name);
        editName.setVisibility(VISIBLE);
        view.findViewById(ViewIds.id_delete_keyboard).setOnClickListener(v -> onDeleteKeyboardClick(dialog, v));
        view.findViewById(ViewIds.id_back).setOnClickListener(v -> onBackClick(dialog, v));


        TextView command = view.findViewById(ViewIds.id_handle_command);
        command.setVisibility(VISIBLE);
        // With an empty propertyArray the command line stays blank, and the switch further down
        // keeps the preview's default background.
        if (handleKey.propertyArray.length > 0) {
            // Joins the property names with "+", e.g. {"LB", "A"} gives "LB+A", and formats that
            // into the command string.
            StringBuilder cmd = new StringBuilder();
            for (int i = 0; i < handleKey.propertyArray.length; i++) {
                cmd.append(handleKey.propertyArray[i]);
                if (i != handleKey.propertyArray.length - 1) {
                    cmd.append("+");
                }
            }

            command.setText(getContext().getString(StringIds.handle_cmd, cmd.toString()));
        }

        TextView handleView = view.findViewById(ViewIds.id_handle_view);
        final ViewGroup.LayoutParams layoutParams = handleView.getLayoutParams();
        layoutParams.width = DimensionUtils.dp2px(getContext(), handleKey.width);
        layoutParams.height = DimensionUtils.dp2px(getContext(), handleKey.height);
        handleView.setLayoutParams(layoutParams);

        // Initial preview text is a quarter of the average side: a 60 by 60 dp key gets 15 dp.
        double textSize = (handleKey.width + handleKey.height) / 2f / 4f;

        // The first property picks the preview background; unlisted names and an empty array keep
        // the layout's default.
        switch (handleKey.propertyArray.length > 0 ? handleKey.propertyArray[0] : "") {
            case "A":
            case "B":
            case "X":
            case "Y":
            case "LS":
            case "RS":
            case "Start":
            case "Pause":
                handleView.setBackgroundResource(DrawableResources.selector_handle_base);

                break;

            case "LT":
                handleView.setBackgroundResource(DrawableResources.selector_handle_lt);

                break;

            case "RT":
                handleView.setBackgroundResource(DrawableResources.selector_handle_rt);

                break;

            case "LB":
                handleView.setBackgroundResource(DrawableResources.selector_handle_lb);

                break;

            case "RB":
                handleView.setBackgroundResource(DrawableResources.selector_handle_rb);

                break;
        }

        handleView.setText(handleKey.text);
        handleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) textSize);
        editName.setOnClickListener(v -> onEditNameClick(handleView, v));

        SeekBar seekBar = view.findViewById(ViewIds.id_seekbar);
        // The slider is offset by 44 dp, so progress 0 means a 44 dp key and a 60 dp key shows
        // progress 16.
        seekBar.setProgress(handleKey.width - 44);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change makes the preview and this button a square of value dp with value/4
                // - 2 dp text, e.g. progress 20 gives 64 dp and 14 dp text.
                int value = progress + 44;

                float textSize = (float) (value / 4f - 2);
                handleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

                layoutParams.width = DimensionUtils.dp2px(getContext(), value);
                layoutParams.height = DimensionUtils.dp2px(getContext(), value);
                handleView.setLayoutParams(layoutParams);

                setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = DimensionUtils.dp2px(getContext(), value);
                params.height = DimensionUtils.dp2px(getContext(), value);
                setLayoutParams(params);

                // If the larger button would pass the parent's right or bottom edge, left or top
                // moves back by the overflow; e.g. left 950 px and width 100 px in a 1000 px
                // parent gives left 900.
                int maxWidth = ((ViewGroup) getParent()).getMeasuredWidth();
                int maxHeight = ((ViewGroup) getParent()).getMeasuredHeight();
                if (getLeft() + params.width > maxWidth) {
                    int moveWidth = getLeft() + params.width - maxWidth;
                    setLeft(getLeft() - moveWidth);
                }

                if (getTop() + params.height > maxHeight) {
                    int moveHeight = getTop() + params.height - maxHeight;
                    setTop(getTop() - moveHeight);
                }

                // The shifted position goes into the margins and model before the new size is
                // stored in handleKey.
                saveLayoutPosition();
                handleKey.width = value;
                handleKey.height = value;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * dragTo only changes the current left and top, which the next layout pass would undo, so they
     * are copied into RelativeLayout margins. The model keeps the position in dp as showX/showY
     * and, divided by the activity's scale factors, as x/y. Needs a RelativeLayout parent and an
     * Activity context, since both are cast.
     */
    public final void saveLayoutPosition() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.topMargin = getTop();
        layoutParams.leftMargin = getLeft();
        setLayoutParams(layoutParams);
        handleKey.showX = DimensionUtils.px2dp(getContext(), getLeft());
        handleKey.showY = DimensionUtils.px2dp(getContext(), getTop());

        handleKey.x = (int) (handleKey.showX / DimensionUtils.getScaleX((Activity) getContext()));
        handleKey.y = (int) (handleKey.showY / DimensionUtils.getScaleY((Activity) getContext()));

        GameControlOverlay.editPending = false;
    }

    private void onEditNameClick(TextView handleView, View v) {
        showRenameDialog(handleView);
    }

    /**
     * Delete works, and the dialog closes, only when a remove listener is set.
     */
    private void onDeleteKeyboardClick(AlertDialog dialog, View v) {
        if (removeViewListener != null) {
            removeViewListener.onCallback();
            dialog.dismiss();
        }
    }

    private static void onBackClick(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    public final void showRenameDialog(TextView handleView) {
        View view = LayoutInflater.from(getContext()).inflate(Layout.dialog_config_keyboard_name, null);
        EditText etName = view.findViewById(ViewIds.id_input_keyboard_name);
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setView(view);
        dialog.show();
        view.findViewById(ViewIds.id_cancel).setOnClickListener(v1 -> onCancelClick(dialog, v1));
        view.findViewById(ViewIds.id_save).setOnClickListener(v1 -> onSaveNameClick(etName, handleView, dialog, v1));
    }

    /**
     * A name that is empty after trimming shows a toast and keeps the dialog open; otherwise the
     * model, this button and the preview all take it.
     */
    private void onSaveNameClick(EditText etName, TextView handleView, AlertDialog dialog, View v) {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getContext(), StringIds.edit_name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        handleKey.text = name;
        setText(name);
        handleView.setText(name);
        dialog.dismiss();
    }

    private static void onCancelClick(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Places the view so the grabbed point sits under (x, y), clamped to the parent's measured
     * size. Example: parent 1000 px, view 100 px, offsetX 30 and x 980 give left 950 and right
     * 1050, clamped to 900 and 1000.
     */
    public final void dragTo(int x, int y) {
        int maxWidth = ((ViewGroup) getParent()).getMeasuredWidth();
        int maxHeight = ((ViewGroup) getParent()).getMeasuredHeight();

        int l = x - offsetX;
        int t = y - offsetY;
        int r = x - offsetX + getMeasuredWidth();
        int b = y - offsetY + getMeasuredHeight();

        if (l < 0) {
            l = 0;
        }

        if (l > maxWidth - getMeasuredWidth()) {
            l = maxWidth - getMeasuredWidth();
        }

        if (t < 0) {
            t = 0;
        }

        if (t > maxHeight - getMeasuredHeight()) {
            t = maxHeight - getMeasuredHeight();
        }

        if (r > maxWidth) {
            r = maxWidth;
        }

        if (r < getMeasuredWidth()) {
            r = getMeasuredWidth();
        }

        if (b > maxHeight) {
            b = maxHeight;
        }

        if (b < getMeasuredHeight()) {
            b = getMeasuredHeight();
        }

        setLeft(l);
        setTop(t);
        setRight(r);
        setBottom(b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouch(event) || super.onTouchEvent(event);
    }

    /**
     * Sends one key-down and reposts itself every 100 ms until longPressed is true.
     */
    public final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (longPressed) {
                return;
            }

            sendKeyDown();
            uiHandler.postDelayed(this, 100);
        }
    };


    /**
     * Key events are dropped while no callback is attached.
     */
    public final void sendKeyDown() {
        if (controllerListener == null) {
            return;
        }

        sendKeyEvent(true);
    }


    public final void sendKeyUp() {
        if (controllerListener == null) {
            return;
        }

        sendKeyEvent(false);
    }

    /**
     * Every scan code gets the same action, so a combined key presses or releases all its codes
     * together; an empty array sends nothing.
     */
    public final void sendKeyEvent(boolean actionDown) {
        if (scanCodeArray == null) {
            return;
        }

        for (int i : scanCodeArray) {
            controllerListener.onKeyState(actionDown, i);
        }
    }

    public void setControllerListener(TouchCallback controllerListener) {
        this.controllerListener = controllerListener;
    }

    public void setScanCodeArray(int[] scanCode) {
        scanCodeArray = scanCode;
    }

    public void setHandleKey(HandleModel.KeyBean handleKey) {
        this.handleKey = handleKey;
    }

    public void setRemoveViewListener(SimpleCallback removeViewListener) {
        this.removeViewListener = removeViewListener;
    }

    @SuppressLint("MissingPermission")
    public final void vibrate() {
        // Follows the keyboard_vibrator_switch preference, on by default; any exception from the
        // vibrator is printed and ignored.
        if (SharedPrefs.getBoolean(getContext(), "keyboard_vibrator_switch", true)) {
            try {
                vibrator.vibrate(10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }





    /**
     * Bound to the constructing thread's Looper, which runs repeatRunnable and each delayed post.
     */
    public final Handler uiHandler = new Handler();
    public final Vibrator vibrator;
    public void setClickType(int clickType) {
        this.clickType = clickType;
    }
}
