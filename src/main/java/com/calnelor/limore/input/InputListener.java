/*
 * Callbacks for text input: container ready, text confirmed, or cancelled.
 */
package com.calnelor.limore.input;

import android.view.ViewGroup;

public interface InputListener {

    void onContainerReady(ViewGroup container);


    void onTextConfirmed(String text);


    void onCancel();
}
