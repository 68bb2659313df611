/*
 * Draws a round area and a thumb drawable, and turns each touch into one of eight directions or a
 * centre value. It passes the press, every direction and the release to one RockerListener. thumbX
 * and thumbY hold the thumb's place: onTouchEvent writes them, onDraw reads them, and -1 means
 * centred. When KeyBoardController.keyboardShown is true, editTouch moves the view instead and on
 * release either stores its place in rockerBean or asks before calling removeListener.
 */
package com.calnelor.cloudgame.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.DialogHelper;
import app.util.DimensionUtils;

import com.calnelor.cloudgame.gameplay.KeyBoardController;
import com.calnelor.cloudgame.http.model.KeyBoardModel;

import controller.SimpleCallback;
import controller.StringIds;

/**
 * The keyboard layout's rocker: a round area with a thumb that follows the finger and reports
 * which of eight directions it points to. While the keyboard layout is being edited, it is dragged
 * to a new place instead, and a tap offers to delete it.
 */
public class RockerView extends View {
    /**
     * DIRECTION_CENTER is what directionOf returns inside the dead zone, which reaches half of
     * rockerRadius from the centre.
     */
    public enum Direction {
        DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN,
        DIRECTION_UP_LEFT, DIRECTION_UP_RIGHT, DIRECTION_DOWN_LEFT, DIRECTION_DOWN_RIGHT,
        DIRECTION_CENTER
    }

    /** CALL_BACK_MODE_MOVE reports every change of direction while the thumb moves. */
    public enum CallBackMode {
        CALL_BACK_MODE_MOVE
    }

    public enum DirectionMode {
        DIRECTION_8
    }

    public interface RockerListener {
        void onStart();

        void onDirectionChanged(Direction direction);

        void onFinish();
    }

    public KeyBoardModel.KeyBoardRockerBean rockerBean;
    public SimpleCallback removeListener;
    public RockerListener rockerListener;
    public CallBackMode callBackMode = CallBackMode.CALL_BACK_MODE_MOVE;
    public DirectionMode directionMode = DirectionMode.DIRECTION_8;
    public Drawable areaDrawable;
    public Drawable rockerDrawable;
    /**
     * Half-size of the drawn thumb and part of its reach limit; directionOf treats points within
     * half of it as centre, so the default 0 leaves no dead zone.
     */
    public int rockerRadius;
    /**
     * A value of -1 in either coordinate makes onDraw put the thumb at the view's centre, and
     * releasing the touch restores it.
     */
    public float thumbX = -1;
    public float thumbY = -1;
    public int downRawX;
    public int downRawY;
    /**
     * The finger's distance from the view's left and top at the press, so a drag keeps the same
     * spot of the view under the finger.
     */
    public int offsetX;
    public int offsetY;

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRockerBean(KeyBoardModel.KeyBoardRockerBean rockerBean) {
        this.rockerBean = rockerBean;
    }

    public void setRemoveListener(SimpleCallback removeListener) {
        this.removeListener = removeListener;
    }

    public void setAreaBackground(int resId) {
        areaDrawable = getContext().getDrawable(resId);
        invalidate();
    }

    public void setRockerBackground(int resId) {
        rockerDrawable = getContext().getDrawable(resId);
        invalidate();
    }

    public void setRockerRadius(int rockerRadius) {
        this.rockerRadius = rockerRadius;
    }

    public void setCallBackMode(CallBackMode callBackMode) {
        this.callBackMode = callBackMode;
    }

    public void setDirection(DirectionMode directionMode, RockerListener listener) {
        this.directionMode = directionMode;
        this.rockerListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (areaDrawable != null) {
            areaDrawable.setBounds(0, 0, getWidth(), getHeight());
            areaDrawable.draw(canvas);
        }
        if (rockerDrawable != null) {
            float x = thumbX < 0 ? getWidth() / 2f : thumbX;
            float y = thumbY < 0 ? getHeight() / 2f : thumbY;
            rockerDrawable.setBounds((int) (x - rockerRadius), (int) (y - rockerRadius),
                    (int) (x + rockerRadius), (int) (y + rockerRadius));
            rockerDrawable.draw(canvas);
        }
    }

    /** The direction of a point relative to the centre, in eight 45-degree sectors. */
    public Direction directionOf(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        if (Math.hypot(dx, dy) < rockerRadius / 2f) {
            return Direction.DIRECTION_CENTER;
        }
        // dy is negated because screen y grows downward, so the angle runs counter-clockwise from
        // the right with up at 90 degrees.
        double angle = Math.toDegrees(Math.atan2(-dy, dx));
        if (angle < 0) {
            angle += 360;
        }
        Direction[] sectors = {Direction.DIRECTION_RIGHT, Direction.DIRECTION_UP_RIGHT, Direction.DIRECTION_UP,
                Direction.DIRECTION_UP_LEFT, Direction.DIRECTION_LEFT, Direction.DIRECTION_DOWN_LEFT,
                Direction.DIRECTION_DOWN, Direction.DIRECTION_DOWN_RIGHT};
        // Adding 22.5 centres each 45-degree sector on its direction: at dx 50, dy -50 the angle
        // is 45, and (45 + 22.5) / 45 = 1.5 gives index 1, UP_RIGHT; 350 degrees wraps through %
        // 360 to 12.5 and index 0, RIGHT.
        return sectors[(int) (((angle + 22.5) % 360) / 45)];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (KeyBoardController.keyboardShown) {
            return editTouch(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (rockerListener != null) {
                    rockerListener.onStart();
                }
                // fall through: the press itself points somewhere
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - getWidth() / 2f;
                float dy = event.getY() - getHeight() / 2f;
                // The thumb's centre may go no further than max, so the whole thumb stays inside
                // the view: with width 200 and rockerRadius 40, max is 60, and a finger 80 to the
                // right is pulled back to 60, leaving the thumb between x 120 and 200.
                float max = getWidth() / 2f - rockerRadius;
                double distance = Math.hypot(dx, dy);
                // distance > 0 keeps a zero distance out of the division when max is zero or
                // negative, as it is when rockerRadius is half the width or more.
                if (distance > max && distance > 0) {
                    dx = (float) (dx * max / distance);
                    dy = (float) (dy * max / distance);
                }
                thumbX = getWidth() / 2f + dx;
                thumbY = getHeight() / 2f + dy;
                if (rockerListener != null) {
                    rockerListener.onDirectionChanged(directionOf(event.getX(), event.getY()));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                thumbX = -1;
                thumbY = -1;
                if (rockerListener != null) {
                    rockerListener.onFinish();
                }
                invalidate();
                return true;
        }
        // Other actions, such as a second finger, are consumed without moving the thumb.
        return true;
    }

    /** Edit mode: a drag moves the rocker and stores its place; a tap offers to delete it. */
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
                // layout() places the view for this pass only; the parent's next layout would put
                // it back, which is why savePosition writes the margins.
                layout(rawX - offsetX, rawY - offsetY, rawX - offsetX + getWidth(), rawY - offsetY + getHeight());
                break;
            case MotionEvent.ACTION_UP:
                // A finger that ends more than 8 pixels from the press on either axis counts as a
                // drag: down at (300, 400) and up at (305, 402) is a tap and opens the delete
                // dialog.
                if (Math.abs(rawX - downRawX) > 8 || Math.abs(rawY - downRawY) > 8) {
                    savePosition();
                } else {
                    showDeleteDialog();
                }
                break;
        }
        return true;
    }

    public final void savePosition() {
        // Needs a RelativeLayout parent and, below, a context that is an Activity, or the casts
        // throw; rockerBean must be set before the first drag.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.leftMargin = getLeft();
        params.topMargin = getTop();
        setLayoutParams(params);
        rockerBean.showX = DimensionUtils.px2dp(getContext(), getLeft());
        rockerBean.showY = DimensionUtils.px2dp(getContext(), getTop());
        // x and y are the dp place divided by the screen scale and truncated: if px2dp gives 100
        // and getScaleX gives 1.25, x is 80.
        rockerBean.x = (int) (rockerBean.showX / DimensionUtils.getScaleX((Activity) getContext()));
        rockerBean.y = (int) (rockerBean.showY / DimensionUtils.getScaleY((Activity) getContext()));
    }

    public final void showDeleteDialog() {
        Context context = getContext();
        DialogHelper.createConfirmDialog(context, context.getString(StringIds.confirm_delete),
                context.getString(StringIds.confirm), context.getString(StringIds.cancel), null,
                v -> {
                    // removeListener may still be unset here, and then the dialog's action does
                    // nothing.
                    if (removeListener != null) {
                        removeListener.onCallback();
                    }
                }, null).show();
    }
}
