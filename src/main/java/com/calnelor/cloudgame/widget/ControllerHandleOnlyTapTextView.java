/*
 * A gamepad button that only plays keys: touch-down sends key-down to the TouchCallback for each
 * scan code, and after 1000 ms of holding it repeats key-down every 100 ms until lift or cancel
 * sends key-up. handleTouch always returns false, so onTouchEvent also passes each event to the
 * default view handling, whose click listener does nothing. The pressed flag, set on release,
 * stops the repeat chain on uiHandler.
 */
package com.calnelor.cloudgame.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.SharedPrefs;

import com.calnelor.cloudgame.gameplay.GameControlOverlay;

import controller.TouchCallback;

public class ControllerHandleOnlyTapTextView extends AppCompatTextView {
    /**
     * Stop flag for repeatRunnable: false while held, true after release.
     */
    public boolean pressed = false;

    public int[] scanCodeArray;

    public TouchCallback controllerListener;

    public ControllerHandleOnlyTapTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControllerHandleOnlyTapTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        setOnClickListener(v -> onViewClick(v));
    }


    public final boolean handleTouch(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    vibrate();

                    pressed = false;
                    sendKeyDown();
                    // Removing a pending repeat first keeps a quick re-press from running two
                    // chains; a 1.35 s hold sends downs at 0, 1000, 1100, 1200 and 1300 ms.
                    uiHandler.removeCallbacks(repeatRunnable);
                    uiHandler.postDelayed(repeatRunnable, 1000);//长按重复
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    sendKeyUp();
                    pressed = true;
                    break;
            }
        return false;
    }




    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouch(event) || super.onTouchEvent(event);
    }

    public final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (pressed) {
                return;
            }

            sendKeyDown();
            uiHandler.postDelayed(this, 100);
        }
    };


    public final void sendKeyDown() {
        if (controllerListener == null) {
            return;
        }

        Log.e("OnlyTapTextView", "--->onActionDown()");

        sendKeyEvent(true);
    }


    public final void sendKeyUp() {
        if (controllerListener == null) {
            return;
        }

        Log.e("OnlyTapTextView", "--->onActionUp()");

        sendKeyEvent(false);
    }

    /**
     * With scanCodeArray null nothing is sent, only logged; otherwise each code gets the same
     * action in array order.
     */
    public final void sendKeyEvent(boolean actionDown) {
        if (scanCodeArray == null) {
            Log.e("OnlyTapTextView", "--->mScanCodeArray == null");
            return;
        }

        for (int i : scanCodeArray) {
            controllerListener.onKeyState(actionDown, i);
            Log.e("OnlyTapTextView", "--->onHandleEvent" + i);
        }
    }

    public void setControllerListener(TouchCallback controllerListener) {
        this.controllerListener = controllerListener;
    }

    public void setScanCodeArray(int[] scanCode) {
        scanCodeArray = scanCode;
    }


    /**
     * Same 10 ms pulse gated by keyboard_vibrator_switch, but without exception handling here.
     */
    public final void vibrate() {
        if (SharedPrefs.getBoolean(getContext(), "keyboard_vibrator_switch", true)) {
            vibrator.vibrate(10);
        }
    }


    private static void onViewClick(View v) {
        if (GameControlOverlay.isEditMode) {
        }
    }



    public final Handler uiHandler = new Handler();
    public final Vibrator vibrator;
}
