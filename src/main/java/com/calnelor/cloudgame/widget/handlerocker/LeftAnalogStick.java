/*
 * thumbX and thumbY hold the thumb's offset from the view's centre: onTouchEvent writes them,
 * onDraw reads them, and 0 means centred. Each press or move clamps the finger to a circle of half
 * the shorter side and scales the offset by that radius. It reports the result with stickIndex(),
 * so a subclass changes the pointer id by overriding that one method. When
 * GameControlOverlay.isEditMode is set, editTouch drags the view instead and then saves its place
 * in handleRocker or offers removal.
 */
package com.calnelor.cloudgame.widget.handlerocker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.DialogHelper;
import app.util.DimensionUtils;

import com.calnelor.cloudgame.gameplay.GameControlOverlay;
import com.calnelor.cloudgame.http.model.HandleModel;

import controller.SimpleCallback;
import controller.StringIds;
import controller.TouchCallback;

/**
 * The gamepad's left analog stick: the thumb follows the finger inside the round area and its
 * offset goes out as an axis pair from -1 to 1 (y up) through TouchCallback.onPointerMove, with the
 * stick's index as the pointer id; letting go centres it. In the gamepad's edit mode the stick is
 * dragged to a new place instead, and a tap offers to delete it.
 */
public class LeftAnalogStick extends View {
    public final HandleRockerView rockerView;
    public final TouchCallback controllerListener;
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public HandleModel.RockerBean handleRocker;
    public SimpleCallback removeViewListener;
    public float thumbX;
    public float thumbY;
    public int downRawX;
    public int downRawY;
    public int offsetX;
    public int offsetY;

    public LeftAnalogStick(HandleRockerView rockerView, TouchCallback controllerListener, Context context) {
        super(context);
        this.rockerView = rockerView;
        this.controllerListener = controllerListener;
        // An ARGB colour: white with partial alpha.
        thumbPaint.setColor(0xAAFFFFFF);
    }

    /** 0 for the left stick, 1 for the right one. */
    public int stickIndex() {
        return 0;
    }

    public void setHandleRocker(HandleModel.RockerBean handleRocker) {
        this.handleRocker = handleRocker;
    }

    public void setRemoveViewListener(SimpleCallback removeViewListener) {
        this.removeViewListener = removeViewListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The thumb's radius is a sixth of the shorter side, so a 300 by 300 stick draws a thumb
        // of radius 50.
        float radius = Math.min(getWidth(), getHeight()) / 6f;
        canvas.drawCircle(getWidth() / 2f + thumbX, getHeight() / 2f + thumbY, radius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (GameControlOverlay.isEditMode) {
            return editTouch(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // max is the full reach of the thumb's centre, so the thumb itself may overhang
                // the view's edge by its radius. Before layout the size is 0, and returning early
                // keeps that 0 out of the division.
                float max = Math.min(getWidth(), getHeight()) / 2f;
                if (max <= 0) {
                    return true;
                }
                float dx = event.getX() - getWidth() / 2f;
                float dy = event.getY() - getHeight() / 2f;
                double distance = Math.hypot(dx, dy);
                if (distance > max) {
                    dx = (float) (dx * max / distance);
                    dy = (float) (dy * max / distance);
                }
                thumbX = dx;
                thumbY = dy;
                // Each axis is offset / max, with y flipped to point up. On a 300 by 300 stick max
                // is 150: a finger at (300, 150) sends (1, 0), one at (150, 0) sends (0, 1), and
                // one at (450, 150) is clamped to 150 and still sends (1, 0).
                controllerListener.onPointerMove(dx / max, -dy / max, stickIndex());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                thumbX = 0;
                thumbY = 0;
                // Releasing or cancelling sends (0, 0), so the receiving side sees the stick
                // centred rather than held at its last offset.
                controllerListener.onPointerMove(0f, 0f, stickIndex());
                invalidate();
                return true;
        }
        return true;
    }

    public final boolean editTouch(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = rawX;
                downRawY = rawY;
                offsetX = rawX - getLeft();
                offsetY = rawY - getTop();
                break;
            case MotionEvent.ACTION_MOVE:
                layout(rawX - offsetX, rawY - offsetY, rawX - offsetX + getWidth(), rawY - offsetY + getHeight());
                break;
            case MotionEvent.ACTION_UP:
                // Moving more than 8 pixels on either axis from the press is a drag and is saved;
                // anything less is a tap.
                if (Math.abs(rawX - downRawX) > 8 || Math.abs(rawY - downRawY) > 8) {
                    savePosition();
                } else {
                    Context context = getContext();
                    // The dialog's action calls removeViewListener without a null check, so
                    // setRemoveViewListener must run before the stick is tapped in edit mode.
                    DialogHelper.createConfirmDialog(context, context.getString(StringIds.confirm_delete),
                            context.getString(StringIds.confirm), context.getString(StringIds.cancel), null,
                            v -> removeViewListener.onCallback(), null).show();
                }
                break;
        }
        return true;
    }

    /** Stores the dragged place in the bean, in the design units the gamepad layout keeps. */
    public final void savePosition() {
        // The margins keep the place that layout() gave only for this pass; the cast needs a
        // RelativeLayout parent, and the scale calls need an Activity context.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.leftMargin = getLeft();
        params.topMargin = getTop();
        setLayoutParams(params);
        handleRocker.showX = DimensionUtils.px2dp(getContext(), getLeft());
        handleRocker.showY = DimensionUtils.px2dp(getContext(), getTop());
        // If px2dp gives 120 and getScaleX gives 1.5, x is 80; the int cast drops any fraction.
        handleRocker.x = (int) (handleRocker.showX / DimensionUtils.getScaleX((Activity) getContext()));
        handleRocker.y = (int) (handleRocker.showY / DimensionUtils.getScaleY((Activity) getContext()));
    }
}
