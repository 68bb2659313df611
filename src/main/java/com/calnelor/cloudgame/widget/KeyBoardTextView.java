/*
 * A single on-screen key that sends its scan code through a ShiftStateListener, pressing on
 * touch-down and releasing on touch-up or cancel. When needShift is set, the press and release are
 * wrapped in scan code 225. It vibrates briefly on each press when the shared preference allows.
 */
package com.calnelor.cloudgame.widget;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.SharedPrefs;

import controller.ShiftStateListener;

public class KeyBoardTextView extends androidx.appcompat.widget.AppCompatTextView {

    public ShiftStateListener controllerListener;
    public boolean needShift = false;
    public int scanCode;
    public final Vibrator vibrator;

    public KeyBoardTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyBoardTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Being clickable makes super.onTouchEvent accept ACTION_DOWN, so the view keeps receiving
        // the up or cancel that releases the key even though handleTouch returns false.
        setClickable(true);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (handleTouch(event)) return true;

        return super.onTouchEvent(event);
    }

    public final boolean handleTouch(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                vibrate();
                sendPress();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sendRelease();
                break;
        }

        // Never consumes, so the superclass's press and click handling still runs.
        return false;
    }

    public final void sendPress() {
        if (controllerListener == null) return;

        // 225 is pressed before the key and released after it, so it wraps the key's press.
        if (needShift) {
            controllerListener.onShiftChanged(true, 225);
        }

        controllerListener.onShiftChanged(true, scanCode);
    }

    public final void sendRelease() {
        if (controllerListener == null) return;

        controllerListener.onShiftChanged(false, scanCode);

        if (needShift) {
            controllerListener.onShiftChanged(false, 225);
        }
    }

    public final void vibrate() {
        // On when the preference is unset; the vibration lasts 10 ms.
        boolean vibratorOpen = SharedPrefs.getBoolean(getContext(), "keyboard_vibrator_switch", true);
        if (vibratorOpen) {
            vibrator.vibrate(10);
        }
    }

    public void setControllerListener(ShiftStateListener listener) {
        controllerListener = listener;
    }

    public void setScanCode(int scanCode) {
        this.scanCode = scanCode;
    }

    public void setNeedShift(boolean needShift) {
        this.needShift = needShift;
    }
}
