/*
 * Base for input sources: it holds the context and the listener that receives events, and its
 * start and stop do nothing.
 */
package app.usb.input;

import android.content.Context;

public class InputManager {

    public Context context;
    public InputListener listener;

    public InputManager(Context context) {
        this.context = context;
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    public void start() {
    }

    public void stop() {
    }
}
