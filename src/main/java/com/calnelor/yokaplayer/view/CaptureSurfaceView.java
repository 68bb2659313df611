/*
 * SurfaceView that hosts a YokaCapturePlayer's output and turns touch, captured-mouse and pinch
 * input into player commands. Surface lifecycle callbacks are forwarded to the player on the
 * executor, with destruction waited for synchronously. Touch events go through handleTouch to a
 * fixed array of TouchPointer objects selected by pointer index, and captured mouse events become
 * moves, scrolls and button changes. The operation mode decides whether moves drive the remote
 * mouse (COMMOMN) or feed player.translate, with pinches feeding player.scaleByPoint.
 */
package com.calnelor.yokaplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.calnelor.yokaplayer.YokaCapturePlayer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import input.CaptureViewListener;
import input.MouseEventListener;
import input.MouseMode;
import input.OperationMode;
import input.TouchPointer;
import render.RenderHost;

public class CaptureSurfaceView extends SurfaceView implements SurfaceHolder.Callback, RenderHost, MouseEventListener, ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Runs surface callbacks and runOnRenderThread work; it is used without a null check, so it
     * must be set before the surface is created.
     */
    public Executor executor;

    /**
     * Image used for the pointer icon on API 24 and later, with its hotspot at the top-left
     * corner.
     */
    public Bitmap cursorBitmap;

    public YokaCapturePlayer player;

    /**
     * Indexed by MotionEvent pointer index; a touch whose index is at or beyond the array length
     * is not handled.
     */
    public TouchPointer[] touchPointers;

    /**
     * Mouse button mask from the previous captured event, XORed with the new mask to find which
     * buttons changed.
     */
    public int buttonState;

    /**
     * Uptime in milliseconds when a third finger last went down; a lift of the last finger within
     * 300 ms of it counts as a three-finger tap.
     */
    public long lastTapTime;

    public OperationMode operationMode;

    public MouseMode mouseMode;

    public ScaleGestureDetector scaleDetector;

    /**
     * True while a pinch is in progress; onMouseMove suppresses translation meanwhile.
     */
    public boolean scaling;

    public CaptureViewListener captureViewListener;

    /**
     * Multiplier for relative mouse deltas in COMMOMN mode; it starts at 0 until
     * setMouseSensitivity is called.
     */
    public float mouseSensitivity;

    protected
    CaptureSurfaceView(Context context) {
        // It depends on a subclass or caller setting executor, touchPointers and scaleDetector
        // before use.
        super(context);
    }

    public
    void setRender(YokaCapturePlayer player) {
        // Passes this view to the player as its render-view event listener; a null player is
        // stored but not registered.
        this.player = player;
        if (null != this.player){
            this.player.setRenderViewEventListener(this);
        }
    }

    private
    void dispatchSurfaceCreated(SurfaceHolder holder) {
        if (null != player){
            // The player gets the Surface before being told it was created.
            player.setSurface(holder.getSurface());
            player.onSurfaceCreated(holder);
        }
    }

    private
    void dispatchSurfaceChanged(SurfaceHolder holder, int width, int height) {
        if (null != player){
            player.onSurfaceChanged(holder, width, height);
        }
    }

    private
    void dispatchSurfaceDestroyed(SurfaceHolder holder) {
        if (null != player){
            player.onSurfaceDestroyed(holder);
        }
    }

    public
    void setOperationMode(OperationMode mode) {
        operationMode = mode;
        // Entering ADJUST resets the crop to all zeros; the reset is skipped when no player is
        // set.
        if (operationMode==OperationMode.ADJUST && null!=player){
            player.updateCrop(0,0,0,0);
        }
    }

    @Override
    public
    void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters from the holder so no surface callbacks reach this view after it leaves the
        // window.
        getHolder().removeCallback(this);
    }

    @Override
    public
    void surfaceCreated(SurfaceHolder holder) {
        // Creation and size changes are forwarded asynchronously; the executor decides when the
        // player sees them.
        executor.execute(()->dispatchSurfaceCreated(holder));
    }

    @Override
    public
    void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        executor.execute(()->dispatchSurfaceChanged(holder, width, height));
    }

    @Override
    public
    void surfaceDestroyed(SurfaceHolder holder) {
        // Destruction blocks the calling thread until the player has handled it, because once
        // surfaceDestroyed returns the Surface may be released; the finally block counts down even
        // if the player throws, so the wait cannot hang on a failed dispatch.
        final CountDownLatch done = new CountDownLatch(1);
        executor.execute(()->{
            try {
                dispatchSurfaceDestroyed(holder);
            } finally {
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            // On interrupt the flag is restored and the method returns without waiting further,
            // possibly before the player finishes.
            Thread.currentThread().interrupt();
        }
    }

    @Override public
    PointerIcon onResolvePointerIcon(MotionEvent event, int pointerIndex) {
        // PointerIcon.create exists only from API 24 (N); earlier versions get null, which leaves
        // the default icon.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return null;
        } else {
            return PointerIcon.create(cursorBitmap, 0, 0);
        }
    }

    public
    void setMouseMode(MouseMode mode) {
        mouseMode = mode;
        // The mode is pushed to every touch pointer and then to the player when one is set.
        for (TouchPointer pointer : touchPointers) {
            pointer.setMouseMode(mode);
        }
        if (null!=player){
            player.setMouseMode(mode);
        }
    }

    public final
    TouchPointer getTouchPointer(int id){
        // An id at or beyond the array length gives null, which handleTouch treats as an unhandled
        // event.
        if (id<touchPointers.length) {
            return touchPointers[id];
        }
        return null;
    }

    public final
    boolean handleTouch(MotionEvent event){
        // For MOVE the action index is 0, so curX and curY matter only for the down and up cases.
        int j = event.getActionIndex();
        int curX = (int)event.getX(j);
        int curY = (int)event.getY(j);

        // a third finger going down resets every pointer
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 3) {
            // The stamp lets the following lift be recognised as a tap, and every pointer's
            // in-progress touch is cancelled.
            lastTapTime = SystemClock.uptimeMillis();
            for (TouchPointer pointer : touchPointers) {
                pointer.cancel();
            }
            return true;
        }

        // Pointer index j selects the TouchPointer, so slots follow index, not pointer id.
        TouchPointer p = getTouchPointer(j);
        if (p==null){
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                p.touchDown(curX,curY);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // last finger lifted shortly after the three-finger touch
                if ((event.getPointerCount() == 1) && (SystemClock.uptimeMillis() - lastTapTime) < 300) {
                    if (captureViewListener != null)
                        captureViewListener.onThreeFingerTap();
                    return true;
                }

                p.touchUp(curX,curY);
                // When the finger at index 0 lifts while others remain, the finger at index 1
                // becomes index 0 after this event, so slot 0 restarts from that finger's position
                // unless it was cancelled.
                if (j == 0 && event.getPointerCount() > 1 && !p.isCancelled()) {
                    p.touchDown((int)event.getX(1), (int)event.getY(1));
                }
                break;

            case MotionEvent.ACTION_MOVE:

                // Batched historical samples are replayed oldest first, then the current position,
                // so intermediate points also reach each pointer.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    for (TouchPointer pointer : touchPointers) {
                        // Slots whose index is not below the current pointer count are skipped.
                        if (pointer.getIndex() < event.getPointerCount()) {
                            pointer.touchMove((int) event.getHistoricalX(pointer.getIndex(), i),
                                    (int) event.getHistoricalY(pointer.getIndex(), i));
                        }
                    }
                }

                for (TouchPointer pointer : touchPointers) {
                    if (pointer.getIndex() < event.getPointerCount()) {
                        pointer.touchMove((int)event.getX(pointer.getIndex()), (int)event.getY(pointer.getIndex()));
                    }
                }

                break;
            default:
                // Unhandled actions return false so onTouchEvent falls back to the default View
                // handling.
                return false;
        }
        return true;
    }

    @Override
    public boolean onCapturedPointerEvent(MotionEvent event){
        // Scroll from any pointer-class source is sent as a char; the float-to-char cast truncates
        // and wraps negatives, so -1.0 becomes 65535.
        if (((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) && event.getAction() == MotionEvent.ACTION_SCROLL) {
            float scroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
            player.sendMouseScroll((char)scroll);
        } else if ((event.getSource() & InputDevice.SOURCE_MOUSE_RELATIVE) == InputDevice.SOURCE_MOUSE_RELATIVE){
            if (event.getAction() == MotionEvent.ACTION_MOVE){
                // When the source is exactly SOURCE_MOUSE_RELATIVE the deltas come from axes 0 and
                // 1 (MotionEvent.AXIS_X and AXIS_Y); for combined sources, from 27 and 28
                // (AXIS_RELATIVE_X and AXIS_RELATIVE_Y).
                final int relX = (event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE) ? 0 : 27;
                final int relY = (event.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE) ? 1 : 28;

                for (int i=0;i<event.getHistorySize();i++){
                    float x = event.getHistoricalAxisValue(relX, i);
                    float y = event.getHistoricalAxisValue(relY ,i);
                    // Zero moves are skipped; non-zero fractional deltas are truncated toward zero
                    // by the short cast, so 2.9 is sent as 2.
                    if ((x != 0) || (y != 0)) {
                        onMouseMove((short)x, (short)y);
                    }
                }

                float x = event.getAxisValue(relX);
                float y = event.getAxisValue(relY);
                if ((x != 0) || (y != 0)) {
                    onMouseMove((short)x, (short)y);
                }
            } else if (event.getAction() == MotionEvent.ACTION_SCROLL){
                float scroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
                player.sendMouseScroll((char)scroll);
            }

            // XOR leaves set only the bits that changed since the last event. Example: previous
            // mask 0 and new mask BUTTON_PRIMARY gives changed BUTTON_PRIMARY, so a down for
            // button 1 is sent.
            int changedButtons = event.getButtonState() ^ buttonState;
            if ((changedButtons & MotionEvent.BUTTON_PRIMARY) != 0) {
                if ((event.getButtonState() & MotionEvent.BUTTON_PRIMARY) != 0) {
                    if(player != null)
                        player.sendMouseButton(true, (byte)1);
                }
                else {
                    if(player != null)
                        player.sendMouseButton(false, (byte)1);
                }
            }
            // Secondary and stylus-primary share code 3; tertiary and stylus-secondary share code
            // 2 below.
            if ((changedButtons & (MotionEvent.BUTTON_SECONDARY | MotionEvent.BUTTON_STYLUS_PRIMARY)) != 0) {
                if ((event.getButtonState() & (MotionEvent.BUTTON_SECONDARY | MotionEvent.BUTTON_STYLUS_PRIMARY)) != 0) {
                    if(player != null)
                        player.sendMouseButton(true, (byte)3);
                }
                else {
                    if(player != null)
                        player.sendMouseButton(false, (byte)3);
                }
            }
            if ((changedButtons & (MotionEvent.BUTTON_TERTIARY | MotionEvent.BUTTON_STYLUS_SECONDARY)) != 0) {
                if ((event.getButtonState() & (MotionEvent.BUTTON_TERTIARY | MotionEvent.BUTTON_STYLUS_SECONDARY)) != 0) {
                    if(player != null)
                        player.sendMouseButton(true, (byte)2);
                }
                else {
                    if(player != null)
                        player.sendMouseButton(false, (byte)2);
                }
            }

            // Saved after all comparisons so the next event diffs against this one; button changes
            // are checked for relative moves and scrolls alike.
            buttonState = event.getButtonState();
        } else {
            return super.onCapturedPointerEvent(event);
        }

        return true;
    }

    @Override
    public
    boolean onTouchEvent(MotionEvent event) {
        if (operationMode == OperationMode.ADJUST) {
            // Pinch detection runs only in ADJUST mode, but handleTouch still sees every event,
            // including the pinching fingers.
            scaleDetector.onTouchEvent(event);
        }
        if(!handleTouch(event)) {
            return super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public
    boolean onScaleBegin(ScaleGestureDetector detector) {
        scaling = true;
        return true;
    }

    @Override
    public
    boolean onScale(ScaleGestureDetector detector) {
        float scale = detector.getScaleFactor();
        float x = detector.getFocusX();
        float y = detector.getFocusY();

        if(player != null)
            player.scaleByPoint(2.0f - scale, x/getWidth(), y/getHeight());
        return true;
    }

    @Override
    public
    void onScaleEnd(ScaleGestureDetector detector) {
        scaling = false;
    }

    @Override
    public
    void runOnRenderThread(Runnable runnable) {
        // Work posted here runs on the same executor as the surface callbacks.
        executor.execute(runnable);
    }

    @Override
    public
    void onMouseButtonDown(byte flag) {
        // Buttons reach the player only in COMMOMN mode; other modes ignore them.
        if ((player != null) && (operationMode == OperationMode.COMMOMN)) {
            player.sendMouseButton(true, flag);
        }
    }

    @Override
    public
    void onMouseButtonUp(byte flag) {
        if ((player != null) && (operationMode == OperationMode.COMMOMN)) {
            player.sendMouseButton(false, flag);
        }
    }

    @Override
    public
    void onMouseMove(short x, short y) {
        if (player != null) {
            if (operationMode == OperationMode.COMMOMN) {
                if (mouseMode == MouseMode.RELATIVE) {
                    // Compound assignment scales in float and narrows back to short by truncation:
                    // 3 with sensitivity 1.5 gives 4, and with the initial sensitivity 0 every
                    // delta becomes 0.
                    x *= mouseSensitivity;
                    y *= mouseSensitivity;

                    player.sendMouseMoveEvent(x, y);
                }
                else {
                    // Absolute mode sends the position as fractions of the view size, so x 540 in
                    // a 1080-wide view gives 0.5.
                    player.sendMouseAbsMoveEvent((float)(1.0*x/getWidth()),(float)(1.0*y/getHeight()));
                }
            }
            else {
                if (!scaling) {
                    // Outside COMMOMN the motion goes to translate, with x negated and both scaled
                    // by view size (x 108 on a 1080-wide view gives -0.1); it is ignored while a
                    // pinch is active.
                    player.translate((float)(-1.0 * x / getWidth()),(float)( 1.0 * y / getHeight()));
                }
            }
        }
    }

    public
    void setMouseSensitivity(float sensitivity){
        mouseSensitivity = sensitivity;
    }

    public
    void setYokaCaptureViewListener(CaptureViewListener listener){
        captureViewListener = listener;
    }
}
