/*
 * A GL surface view that turns touch, captured mouse and pinch input into calls on the inherited
 * player. In COMMOMN mode, pointer motion and buttons go to the player as mouse input. In ADJUST
 * mode, motion pans the picture, pinches scale it, and buttons are dropped. Touches go through two
 * TouchPointer trackers, which receive this view as their MouseEventListener and call back into
 * onMouseMove and the button methods. The trackers hold their own copies of the operation and
 * mouse modes, so change modes only through the setters, which push the new value to every
 * tracker.
 */
package com.calnelor.yokaplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.ScaleGestureDetector;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calnelor.yokaplayer.YokaCapturePlayer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.webrtc.ContextUtils;

import geometry.CodecUtils;

import input.CaptureViewListener;
import input.MouseEventListener;
import input.MouseMode;
import input.OperationMode;
import input.TouchPointer;

public class YokaCaptureGLSurfaceView extends PureGLSurfaceView implements MouseEventListener
        , ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Only action indexes 0 and 1 get a tracker; getTouchPoint returns null for any higher index.
     */
    private static final int NUM_OF_TOUCH_POINTERS = 2;
    /**
     * Uptime of the most recent third-finger touch, used for the 300 ms three-finger-tap window in
     * handleTouchEvent.
     */
    public long lastTripleTouchTime = 0;
    public final TouchPointer[] touchPoints = new TouchPointer[NUM_OF_TOUCH_POINTERS];

    public Bitmap blankCursorBitmap;
    public ScaleGestureDetector scaleDetector = null;
    /**
     * True from onScaleBegin to onScaleEnd; while set, onMouseMove does not pan, so a pinch does
     * not also drag the picture.
     */
    public boolean isScaling = false;
    public CaptureViewListener viewListener;
    public OperationMode operationMode = OperationMode.COMMOMN;
    public MouseMode mouseMode = MouseMode.RELATIVE;

    // Multiplier for relative mouse movement
    public float mouseSensitivity = 0;
    /**
     * Button bitmask from the previous captured pointer event; XORing it with the current state
     * finds the buttons that changed.
     */
    public int lastButtonState = 0;

    public YokaCaptureGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super so the GL setup in initView applies to the constructed view.
        initView();
    }

    @Override
    public void onMouseButtonDown(byte button) {
        if (player != null && operationMode == OperationMode.COMMOMN) {
            player.sendMouseButton(true, button);
        }
    }

    @Override
    public void onMouseMove(short x, short y) {
        if (player != null) {
            if (operationMode == OperationMode.COMMOMN) {
                // A relative delta is scaled and truncated to short: with a sensitivity of 2.75, a
                // move of 10 becomes 27.5 and is sent as 27.
                if (mouseMode == MouseMode.RELATIVE) {
                    player.sendMouseMoveEvent((short) (x * mouseSensitivity), (short) (y * mouseSensitivity));
                } else {
                    // Absolute mode sends a position as a fraction of the view size; x = 960 on a
                    // 1920-pixel-wide view becomes 0.5.
                    float _newX = (float) (x * 1.0 / getWidth());
                    float _newY = (float) (y * 1.0 / getHeight());
                    player.sendMouseAbsMoveEvent(_newX, _newY);
                }
            } else {
                // ADJUST mode pans by the delta as a fraction of the view size, with x negated and
                // y not.
                if (!isScaling)
                    player.translate((float) (-x * 1.0 / getWidth()), (float) (y * 1.0 / getHeight()));
            }
        }
    }

    public ImageView.ScaleType getScaleType() {
        if (player != null) {
            return player.getScaleType();
        } else {
            // Default used before a player is attached.
            return ImageView.ScaleType.CENTER_INSIDE;
        }
    }

    @Override
    public void onMouseButtonUp(byte button) {
        if (player != null && operationMode == OperationMode.COMMOMN) {
            player.sendMouseButton(false, button);
        }
    }

    public final TouchPointer getTouchPoint(int pointerId) {
        if (pointerId < touchPoints.length) {
            return touchPoints[pointerId];
        } else {
            return null;
        }
    }

    public final boolean handleTouchEvent(MotionEvent event) {
        // The action index, not the pointer id, picks the tracker, so tracker 0 always follows
        // whichever pointer sits at index 0.
        int eventAction = event.getActionIndex();

        int eventX = (int) event.getX(eventAction);
        int eventY = (int) event.getY(eventAction);

        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 3) {
            // A third finger has touched the surface
            lastTripleTouchTime = SystemClock.uptimeMillis();
            for (TouchPointer tp : touchPoints) {
                // A third finger cancels both trackers and records the time; the event is consumed
                // without moving any tracker.
                tp.cancel();
            }
            return true;
        }

        TouchPointer touchPoint = getTouchPoint(eventAction);
        if (touchPoint == null) {
            // Returning false for a third or later index lets onTouchEvent fall through to super.
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                touchPoint.touchDown(eventX, eventY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting the last finger shortly after a three-finger touch counts as a three-finger tap
                if (event.getPointerCount() == 1 && SystemClock.uptimeMillis() - lastTripleTouchTime < 300) {
                    if (viewListener != null) {
                        viewListener.onThreeFingerTap();
                    }
                    return true;
                }
                touchPoint.touchUp(eventX, eventY);
                // A tracker cancelled by a three-finger touch is not restarted at the second
                // pointer.
                if (eventAction == 0 && event.getPointerCount() > 1 && !touchPoint.isCancelled()) {
                    // The first pointer has left the surface; continue from the second pointer's position.
                    touchPoint.touchDown((int) event.getX(1), (int) event.getY(1));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Move events are reported for all pointers
                for (int i = 0; i < event.getHistorySize(); i++) {
                    // Batched historical samples are fed oldest first, before the current
                    // positions below, so each tracker sees the motion in order; trackers whose
                    // index is past the pointer count are skipped.
                    for (TouchPointer tp : touchPoints) {
                        if (tp.getIndex() < event.getPointerCount()) {
                            tp.touchMove((int) event.getHistoricalX(tp.getIndex(), i),
                                    (int) event.getHistoricalY(tp.getIndex(), i));
                        }
                    }
                }
                for (TouchPointer tp : touchPoints) {
                    if (tp.getIndex() < event.getPointerCount()) {
                        tp.touchMove((int) event.getX(tp.getIndex()), (int) event.getY(tp.getIndex()));
                    }
                }
                return true;
            default:
                return false;
        }
    }

    public final void initView() {

        // The remaining setup must finish before any touch arrives, because handleTouchEvent
        // dereferences every entry of touchPoints.
        ContextUtils.initialize(getContext().getApplicationContext());

        blankCursorBitmap = Bitmap.createBitmap(new int[]{0, 0, 0, 0}, 1, 1, Bitmap.Config.ARGB_8888);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        // The default relative-mouse multiplier is the display density; setMouseSensitivity can
        // override it.
        mouseSensitivity = dm.density;
        setEGLContextClientVersion(2);
        scaleDetector = new ScaleGestureDetector(getContext(), this);

        for (int i = 0; i < touchPoints.length; i++) {
            // Each tracker gets its index, the view as listener, and the current mouse mode.
            touchPoints[i] = new TouchPointer(this, i, 1920, 1080, this);
            touchPoints[i].setMouseMode(mouseMode);
        }
    }


    @Override
    public boolean onCapturedPointerEvent(MotionEvent event) {
        // Only events whose source includes the relative-mouse bits are handled here; all others
        // go to super.
        if ((event.getSource() & InputDevice.SOURCE_MOUSE_RELATIVE) == InputDevice.SOURCE_MOUSE_RELATIVE) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // A pure relative-mouse source reports deltas on AXIS_X and AXIS_Y; a combined
                // source reports them on the relative axes.
                int xAxis = event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE ? MotionEvent.AXIS_X : MotionEvent.AXIS_RELATIVE_X;
                int yAxis = event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE ? MotionEvent.AXIS_Y : MotionEvent.AXIS_RELATIVE_Y;

                for (int i = 0; i < event.getHistorySize(); i++) {
                    float x = event.getHistoricalAxisValue(xAxis, i);
                    float y = event.getHistoricalAxisValue(yAxis, i);

                    // Zero deltas are skipped, and fractional deltas are truncated by the short
                    // cast before scaling.
                    if (x != 0 || y != 0) {
                        onMouseMove((short) x, (short) y);
                    }
                }

                float x = event.getAxisValue(xAxis);
                float y = event.getAxisValue(yAxis);

                if (x != 0 || y != 0) {
                    onMouseMove((short) x, (short) y);
                }
            } else if (event.getAction() == MotionEvent.ACTION_SCROLL) {
                // Send the vertical scroll packet
                float value = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
                player.sendMouseScroll((char) value);
            }

            // Get a bitmap of button events that have changed states
            int changedButtons = event.getButtonState() ^ lastButtonState;

            // Check if the primary mouse button state has changed
            if ((changedButtons & MotionEvent.BUTTON_PRIMARY) != 0) {
                // Primary maps to button 1, secondary or stylus primary to 3, and tertiary or
                // stylus secondary to 2. With a last state of 0 and a current state of
                // BUTTON_PRIMARY, only the primary bit changes and is set, so a single press of
                // button 1 is sent.
                if ((event.getButtonState() & MotionEvent.BUTTON_PRIMARY) != 0) {
                    if (player != null)
                        player.sendMouseButton(true, (byte) 1);
                } else {
                    if (player != null)
                        player.sendMouseButton(false, (byte) 1);
                }
            }

            // Check if the secondary mouse button state has changed
            if ((changedButtons & (MotionEvent.BUTTON_SECONDARY | MotionEvent.BUTTON_STYLUS_PRIMARY)) != 0) {
                if ((event.getButtonState() & (MotionEvent.BUTTON_SECONDARY | MotionEvent.BUTTON_STYLUS_PRIMARY)) != 0) {
                    if (player != null)
                        player.sendMouseButton(true, (byte) 3);
                } else {
                    if (player != null)
                        player.sendMouseButton(false, (byte) 3);
                }
            }

            // Check if the tertiary mouse button state has changed
            if ((changedButtons & (MotionEvent.BUTTON_TERTIARY | MotionEvent.BUTTON_STYLUS_SECONDARY)) != 0) {
                if ((event.getButtonState() & (MotionEvent.BUTTON_TERTIARY | MotionEvent.BUTTON_STYLUS_SECONDARY)) != 0) {
                    if (player != null)
                        player.sendMouseButton(true, (byte) 2);
                } else {
                    if (player != null)
                        player.sendMouseButton(false, (byte) 2);

                }
            }

            // Save the button state for next time
            lastButtonState = event.getButtonState();

            // Button changes are checked for every relative-mouse event, not only moves and
            // scrolls, and the event is always consumed.
            return true;
        }

        return super.onCapturedPointerEvent(event);
    }

    @Override
    public PointerIcon onResolvePointerIcon(MotionEvent me, int pointerIndex) {
        // Below API N this returns null; from N on, the blank bitmap replaces the system cursor
        // over this view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return null;
        }

        return PointerIcon.create(blankCursorBitmap, 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (operationMode == OperationMode.ADJUST) {
            // The scale detector sees events only in ADJUST mode, but handleTouchEvent still runs
            // afterwards in every mode.
            scaleDetector.onTouchEvent(event);
        }
        return handleTouchEvent(event) || super.onTouchEvent(event);
    }


    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = detector.getScaleFactor();
        float x = detector.getFocusX();
        float y = detector.getFocusY();
        if (player != null) {
            // The factor is mirrored around 1, so a pinch-out of 1.1 is sent as 0.9; the focus
            // point is sent as a fraction of the view size.
            player.scaleByPoint(2 - scale, x / getWidth(), y / getHeight());
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        isScaling = true;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        isScaling = false;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The renderer string is read on the GL thread and handed to CodecUtils before the
        // superclass surface setup runs.
        String version = gl.glGetString(GL10.GL_RENDERER);
        CodecUtils.setGpuRenderer(getContext(), version);
        super.onSurfaceCreated(gl, config);
    }

    public void setOperationMode(OperationMode mode) {
        operationMode = mode;
        // The trackers keep their own mode, so assigning operationMode directly would leave them
        // out of step.
        for (TouchPointer tp : touchPoints) {
            tp.setOperationMode(mode);
        }
        if (mode == OperationMode.ADJUST) {
            // Entering ADJUST mode calls updateCrop with all zeros when a player is present.
            if (player != null)
                player.updateCrop(0, 0, 0, 0);
        }
    }

    public void setYokaCaptureViewListener(CaptureViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void setMouseMode(MouseMode mode) {
        // The new mode goes to the field, every tracker and, if present, the player.
        mouseMode = mode;
        for (TouchPointer tp : touchPoints) {
            tp.setMouseMode(mode);
        }

        if (player != null) {
            player.setMouseMode(mode);
        }
    }

    public MouseMode getMouseMode() {
        return mouseMode;
    }

    public void setMouseSensitivity(float mouseSensitivity) {
        this.mouseSensitivity = mouseSensitivity;
    }


    public void setScaleType(ImageView.ScaleType scaleType){
        // Does nothing until a player is attached.
        if(player != null)
            player.setScaleType(scaleType);
    }
}
