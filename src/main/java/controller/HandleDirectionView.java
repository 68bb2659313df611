/*
 * A draggable, resizable on-screen direction pad with four arrow buttons, each given its own
 * one-entry scan code array. While the static GameControlOverlay.isEditMode flag is set, the pad
 * intercepts every touch. A press records the grip point, a move repositions the pad inside its
 * parent through moveTo, and a release either counts as a tap, which opens the size/delete dialog,
 * or saves the new position into the DirectionBean. Outside edit mode, touches reach the arrows,
 * which share the TouchCallback set through setControllerListener. setHandleDirection must run
 * before showEditDialog or savePosition, since both read directionBean.
 */
package controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.DimensionUtils;

import com.calnelor.cloudgame.gameplay.GameControlOverlay;
import com.calnelor.cloudgame.http.model.HandleModel;
import com.calnelor.cloudgame.widget.ControllerHandleOnlyTapTextView;

public class HandleDirectionView extends FrameLayout implements View.OnClickListener {
    /**
     * Distance from the pad's top-left corner to the finger at ACTION_DOWN; moveTo subtracts it so
     * the pad keeps the same grip point while dragged.
     */
    public int touchOffsetX, touchOffsetY;
    /**
     * Screen point of ACTION_DOWN, with the status bar height taken off x as in handleTouch,
     * compared at ACTION_UP to tell a tap from a drag.
     */
    public int pressX, pressY;
    /**
     * Size and position model for this pad; null until setHandleDirection is called.
     */
    public HandleModel.DirectionBean directionBean;
    public TouchCallback controllerListener;
    public SimpleCallback dismissListener;
    public View contentView;

    public ControllerHandleOnlyTapTextView directionLeft;
    public ControllerHandleOnlyTapTextView directionTop;
    public ControllerHandleOnlyTapTextView directionRight;
    public ControllerHandleOnlyTapTextView directionBottom;

    public HandleDirectionView(Context context) {
        super(context);
        initViews();
        // Taps on the pad reach this listener through performClick in handleTouch, and only open
        // the dialog in edit mode.
        setOnClickListener(v -> onSelfClicked(v));
    }

    public final void initViews() {
        // Inflating with this view as root attaches the layout to it, so the lookups below search
        // this pad's own children.
        contentView = FrameLayout.inflate(getContext(), Layout.layout_config_handle_direction_view, this);
        directionLeft = contentView.findViewById(ViewIds.id_handle_direction_l);
        // Each arrow gets a single-entry scan code array and this view as its click listener; the
        // values are used as given.
        directionLeft.setScanCodeArray(new int[]{4});
        directionLeft.setOnClickListener(this);
        directionTop = contentView.findViewById(ViewIds.id_handle_direction_t);
        directionTop.setScanCodeArray(new int[]{1});
        directionTop.setOnClickListener(this);
        directionRight = contentView.findViewById(ViewIds.id_handle_direction_r);
        directionRight.setScanCodeArray(new int[]{8});
        directionRight.setOnClickListener(this);
        directionBottom = contentView.findViewById(ViewIds.id_handle_direction_b);
        directionBottom.setScanCodeArray(new int[]{2});
        directionBottom.setOnClickListener(this);
    }

    public final void showEditDialog() {
        GameControlOverlay.editPending = false;
        View editView = LayoutInflater.from(getContext()).inflate(Layout.dialog_edit_handle_direction_controller_view, null);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        // The dialog can only be closed with its back or delete button, not by the back key or an
        // outside tap.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setView(editView);
        dialog.show();
        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog is a fixed 400 dp wide with content height, light dimming and a
            // transparent window background.
            params.width = DimensionUtils.dp2px(getContext(), 400.0f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0.1f;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Delete removes the pad only through the remove listener; while none is set, the tap does
        // nothing and the dialog stays open.
        editView.findViewById(ViewIds.id_delete_keyboard).setOnClickListener(v -> onDeleteKeyboardClicked(dialog, v));
        editView.findViewById(ViewIds.id_back).setOnClickListener(v -> dismissDialog(dialog, v));
        // The preview inside the dialog starts at the bean's current size in dp.
        ConstraintLayout handleView = editView.findViewById(ViewIds.id_handle_view);
        ViewGroup.LayoutParams handleViewParams = handleView.getLayoutParams();
        handleViewParams.width = DimensionUtils.dp2px(getContext(), directionBean.width);
        handleViewParams.height = DimensionUtils.dp2px(getContext(), directionBean.height);
        handleView.setLayoutParams(handleViewParams);
        SeekBar seekbar = editView.findViewById(ViewIds.id_seekbar);
        // Seek bar progress is the size above the 66 dp minimum
        seekbar.setProgress(directionBean.width - 66);
        // Each change makes both the preview and this pad a square of progress + 66 dp; for
        // example, progress 34 gives 100 dp, the size addDirection creates.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int dps = progress + 66;
                float size = dps;
                handleViewParams.width = DimensionUtils.dp2px(getContext(), size);
                handleViewParams.height = DimensionUtils.dp2px(getContext(), size);
                handleView.setLayoutParams(handleViewParams);
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = DimensionUtils.dp2px(getContext(), size);
                params.height = DimensionUtils.dp2px(getContext(), size);
                setLayoutParams(params);
                // If the bigger pad now runs past the parent's right or bottom edge, left or top
                // is pulled back by the overflow; for example, left 900, width 200 and parent 1000
                // give a gap of 100 and left 800.
                int widthRange = ((ViewGroup) getParent()).getMeasuredWidth();
                int heightRange = ((ViewGroup) getParent()).getMeasuredHeight();
                if (getLeft() + params.width > widthRange) {
                    int gap = getLeft() + params.width - widthRange;
                    setLeft(getLeft() - gap);
                }
                if (getTop() + params.height > heightRange) {
                    int gap = getTop() + params.height - heightRange;
                    setTop(getTop() - gap);
                }
                // Margins and bean position are saved from the corrected left and top before the
                // new size is stored in the bean.
                savePosition();
                directionBean.width = dps;
                directionBean.height = dps;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void onSelfClicked(View view) {
        if (GameControlOverlay.isEditMode) {
            showEditDialog();
        }
    }

    private void onDeleteKeyboardClicked(AlertDialog dialog, View v) {
        if (null != dismissListener) {
            dismissListener.onCallback();
            dialog.dismiss();
        }
    }

    /**
     * Static because it only needs the dialog; the clicked view is ignored.
     */
    public static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * x and y are screen coordinates from handleTouch. Removing the grip offset gives the new
     * top-left, which is clamped into the parent's measured size. For example, with a parent 1000
     * wide, a pad 200 wide, x 950 and offset 50, left becomes 900 and is then clamped to 800.
     */
    public final void moveTo(int x, int y) {
        int widthRange = ((ViewGroup) getParent()).getMeasuredWidth();
        int heightRange = ((ViewGroup) getParent()).getMeasuredHeight();
        int left = x - touchOffsetX;
        int top = y - touchOffsetY;
        int right = x - touchOffsetX + getMeasuredWidth();
        int bottom = y - touchOffsetY + getMeasuredHeight();
        if (left < 0) {
            left = 0;
        }
        if (left > widthRange - getMeasuredWidth()) {
            left = widthRange - getMeasuredWidth();
        }
        if (top < 0) {
            top = 0;
        }
        if (top > heightRange - getMeasuredHeight()) {
            top = heightRange - getMeasuredHeight();
        }
        // Right and bottom are clamped separately, so the frame keeps the measured size only while
        // the pad fits inside the parent.
        if (right > widthRange) {
            right = widthRange;
        }
        if (right < getMeasuredWidth()) {
            right = getMeasuredWidth();
        }
        if (bottom > heightRange) {
            bottom = heightRange;
        }
        if (bottom < getMeasuredHeight()) {
            bottom = getMeasuredHeight();
        }
        // These calls set only the current frame, and a later layout pass can replace it, which is
        // why savePosition writes the position into layout params.
        setLeft(left);
        setTop(top);
        setRight(right);
        setBottom(bottom);
    }

    /**
     * Turns the current frame into RelativeLayout margins so the position lasts through layout.
     * This needs a RelativeLayout parent and an Activity context. The position is then stored in
     * dp as showX/showY, and x/y hold those values divided by the activity's scale factors.
     */
    public final void savePosition() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.topMargin = getTop();
        layoutParams.leftMargin = getLeft();
        setLayoutParams(layoutParams);
        directionBean.showX = DimensionUtils.px2dp(getContext(), getLeft());
        directionBean.showY = DimensionUtils.px2dp(getContext(), getTop());
        directionBean.x = (int) (directionBean.showX / DimensionUtils.getScaleX((Activity) getContext()));
        directionBean.y = (int) (directionBean.showY / DimensionUtils.getScaleY((Activity) getContext()));
        GameControlOverlay.editPending = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In edit mode handleTouch consumes every event; otherwise the FrameLayout's default
        // handling decides.
        return handleTouch(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every event in edit mode keeps the arrows from reacting while the pad is dragged
        // or tapped for editing.
        if (GameControlOverlay.isEditMode) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public final boolean handleTouch(MotionEvent event) {
        if (GameControlOverlay.isEditMode) {
            // The status bar height is taken off x in the same way as for pressX, so the two
            // values stay comparable.
            int rawX = ((int) event.getRawX()) - DimensionUtils.getStatusBarHeight(getContext());
            int rawY = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // getX/getY are relative to this view, giving the grip offset that moveTo
                    // uses.
                    touchOffsetX = (int) event.getX();
                    touchOffsetY = (int) event.getY();
                    pressX = ((int) event.getRawX()) - DimensionUtils.getStatusBarHeight(getContext());
                    pressY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveTo(rawX, rawY);
                    break;
                case MotionEvent.ACTION_UP:
                    // A release within 8 px of the press on both axes counts as a tap and opens
                    // the dialog; anything farther is a drag, and its end position is saved.
                    if (Math.abs(rawX - pressX) <= 8 && Math.abs(rawY - pressY) <= 8) {
                        performClick();
                    } else {
                        savePosition();
                    }
                    break;
            }
            // Returns true for every action in edit mode, including ones the switch does not
            // handle, such as cancel.
            return true;
        } else {
            return false;
        }
    }

    public void setHandleDirection(HandleModel.DirectionBean directionBean) {
        this.directionBean = directionBean;
    }

    @Override
    public void onClick(View v) {
        // A tap on an arrow hands it the stored controller listener again, which
        // setControllerListener has already given to all four; nothing happens while no listener
        // is set.
        int vId = v.getId();
        if (vId == ViewIds.id_handle_direction_l) {
            if (null != controllerListener) {
                directionLeft.setControllerListener(controllerListener);
            }
        } else if (vId == ViewIds.id_handle_direction_t) {
            if (null != controllerListener) {
                directionTop.setControllerListener(controllerListener);
            }
        } else if (vId == ViewIds.id_handle_direction_r) {
            if (null != controllerListener) {
                directionRight.setControllerListener(controllerListener);
            }
        } else if (vId == ViewIds.id_handle_direction_b) {
            if (null != controllerListener) {
                directionBottom.setControllerListener(controllerListener);
            }
        }
    }

    /**
     * Keeps the listener for onClick and passes it to all four arrows at once.
     */
    public void setControllerListener(TouchCallback listener) {
        this.controllerListener = listener;
        directionLeft.setControllerListener(listener);
        directionTop.setControllerListener(listener);
        directionRight.setControllerListener(listener);
        directionBottom.setControllerListener(listener);
    }

    public void setRemoveViewListener(SimpleCallback dismissListener) {
        this.dismissListener = dismissListener;
    }
}
