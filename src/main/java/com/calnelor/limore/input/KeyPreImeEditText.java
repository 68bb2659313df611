/*
 * An EditText that hands the back key to a listener before the input method can handle it.
 */
package com.calnelor.limore.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class KeyPreImeEditText extends EditText {


    public interface KeyBackListener {
        public void onKeyBack();
    }


    public KeyPreImeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public KeyBackListener keyBackListener;

    public void setOnEditTextKeyBackListener(KeyBackListener listener) {
        keyBackListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        // With a listener set, both the down and up back events are consumed here, so the IME
        // never sees back. The listener runs once per press, on the up event.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyBackListener != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                keyBackListener.onKeyBack();
            }
            return true;
        }

        return super.onKeyPreIme(keyCode, event);
    }
}
