/*
 * Callers feed each finger's touchDown, touchMove and touchUp, and call cancel to end its input.
 * touchDown records the start time and point for the tap test in touchUp, and lastX and lastY hold
 * the previous point for deltas.
 */
package input;

import android.os.SystemClock;
import android.view.View;

/**
 * One finger on the stream view, turned into mouse events for its listener. In RELATIVE mode a
 * move of the first finger sends the delta, and a short touch that hardly moved is a click (left
 * for the first finger, right for the second). In ABSOLUTE mode the cursor goes to the first
 * finger, which holds the left button down until it lifts. In ADJUST mode the first finger's moves
 * send their deltas, for panning. A cancelled pointer (three fingers) ignores its finger until the
 * next touchDown.
 */
public class TouchPointer {
    private static final long TAP_TIME_MS = 250;
    private static final int TAP_SLOP_PX = 20;

    private final int index;
    private final MouseEventListener listener;
    private MouseMode mouseMode = MouseMode.RELATIVE;
    private OperationMode operationMode = OperationMode.COMMOMN;
    private boolean cancelled;
    private boolean buttonDown;
    private long downTime;
    private int downX, downY, lastX, lastY;

    public TouchPointer(View host, int index, int width, int height, MouseEventListener listener) {
        this.index = index;
        this.listener = listener;
    }

    public void setMouseMode(MouseMode mode) {
        mouseMode = mode;
    }

    public void setOperationMode(OperationMode mode) {
        operationMode = mode;
    }

    public int getIndex() {
        return index;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    private byte button() {
        // Index 0 is button 1 (left). Every other index, not only the second finger, is button 3
        // (right).
        return index == 0 ? (byte) 1 : (byte) 3;
    }

    private boolean absolute() {
        return operationMode == OperationMode.COMMOMN && mouseMode == MouseMode.ABSOLUTE;
    }

    public void touchDown(int x, int y) {
        cancelled = false;
        downTime = SystemClock.uptimeMillis();
        downX = lastX = x;
        downY = lastY = y;
        // Moving before pressing makes the click land under the finger. Only the first finger
        // holds the button.
        if (absolute() && index == 0) {
            listener.onMouseMove((short) x, (short) y);
            listener.onMouseButtonDown(button());
            buttonDown = true;
        }
    }

    public void touchMove(int x, int y) {
        if (cancelled || (x == lastX && y == lastY)) return;
        if (index == 0) {
            if (absolute()) {
                listener.onMouseMove((short) x, (short) y);
            } else {
                // For example, lastX 100 to x 130 sends +30. The short cast keeps the low 16 bits,
                // so values outside -32768..32767 wrap.
                listener.onMouseMove((short) (x - lastX), (short) (y - lastY));
            }
        }
        lastX = x;
        lastY = y;
    }

    public void touchUp(int x, int y) {
        if (cancelled) return;
        // Sending the lift point first moves the cursor there before the button is released or the
        // tap is clicked.
        touchMove(x, y);
        if (buttonDown) {
            listener.onMouseButtonUp(button());
            buttonDown = false;
        } else if (!absolute() && SystemClock.uptimeMillis() - downTime < TAP_TIME_MS
                && Math.abs(x - downX) < TAP_SLOP_PX && Math.abs(y - downY) < TAP_SLOP_PX) {
            // For example, down at (100,100) and up 200 ms later at (110,95): 200 is under 250 and
            // the offsets 10 and 5 are under 20, so a full click is sent.
            listener.onMouseButtonDown(button());
            listener.onMouseButtonUp(button());
        }
    }

    public void cancel() {
        // Releasing a held button here keeps the remote side from staying pressed once this
        // finger's input ends.
        if (buttonDown) {
            listener.onMouseButtonUp(button());
            buttonDown = false;
        }
        cancelled = true;
    }
}
