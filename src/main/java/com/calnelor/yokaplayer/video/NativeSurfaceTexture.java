/*
 * SurfaceTexture bound to a GL texture name that additionally records a native pointer supplied by
 * the caller at construction.
 */
package com.calnelor.yokaplayer.video;

import android.graphics.SurfaceTexture;

public class NativeSurfaceTexture extends SurfaceTexture {
    private long mNativePtr;

    public NativeSurfaceTexture(int texName, boolean singleBufferMode, long ptr) {
        super(texName, singleBufferMode);
        mNativePtr = ptr;
    }
}
