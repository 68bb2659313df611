/*
 * Every report in LeftAnalogStick asks stickIndex(), so overriding it alone sends this stick's
 * moves and its centring under 1.
 */
package com.calnelor.cloudgame.widget.handlerocker;

import android.content.Context;

import controller.TouchCallback;

/**
 * The gamepad's right analog stick: the left stick's behaviour under pointer id 1.
 */
public class RightAnalogStick extends LeftAnalogStick {
    public RightAnalogStick(HandleRockerView rockerView, TouchCallback controllerListener, Context context) {
        super(rockerView, controllerListener, context);
    }

    @Override
    public int stickIndex() {
        return 1;
    }
}
