/*
 * GLSurfaceView that is its own renderer and forwards GL lifecycle and per-frame draw calls to a
 * YokaCapturePlayer. setRender installs the renderer and registers the view with the player;
 * surface creation, resize and each frame then reach the player on the GL thread, and surface
 * destruction is queued there too. runOnRenderThread lets callers post work to the same GL thread.
 */
package com.calnelor.yokaplayer.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.calnelor.yokaplayer.YokaCapturePlayer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import util.Logger;

import render.RenderHost;

public class PureGLSurfaceView extends GLSurfaceView implements RenderHost, GLSurfaceView.Renderer {
    public YokaCapturePlayer player;

    public
    void setRender(YokaCapturePlayer player) {
        this.player = player;
        // GLSurfaceView allows setRenderer only once, so calling setRender a second time throws
        // IllegalStateException; the call also starts the GL thread that later invokes the
        // renderer methods below.
        setRenderer(this);
        if (null != this.player){
            this.player.setRenderViewEventListener(this);
        }
    }

    public
    PureGLSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public
    void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        Logger.log("pure gl surface view on surface created");
        if (null != player) {
            // Runs on the GL thread; the player receives the view's holder rather than the GL
            // objects.
            player.onSurfaceCreated(getHolder());
        }
    }

    @Override
    public
    void onSurfaceChanged(GL10 gl10, int width, int height) {
        Logger.log("pure gl surface view on surface changed: width:" + width +" height：" + height);
        if (null != player) {
            player.onSurfaceChanged(getHolder(), width, height);
        }
    }

    @Override
    public
    void onDrawFrame(GL10 gl10) {
        if (null != player) {
            player.onDrawFrame(getHolder());
        }
    }

    private void notifySurfaceDestroyed(){
        if (null != player) {
            player.onSurfaceDestroyed(getHolder());
        }
    }

    @Override
    public
    void surfaceDestroyed(SurfaceHolder holder) {
        Logger.log("pure gl surface view on surface destroy");
        // The destroyed notice is queued for the GL thread before the superclass call that tells
        // the GL thread the surface is gone.
        queueEvent(this::notifySurfaceDestroyed);
        super.surfaceDestroyed(holder);
    }

    @Override
    public
    void runOnRenderThread(Runnable runnable) {
        // Null runnables are dropped here, since queueEvent rejects null with
        // IllegalArgumentException.
        if(runnable != null) {
            queueEvent(runnable);
        }
    }
}
