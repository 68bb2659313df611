package com.calnelor.limore.input

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import java.io.Serializable

/**
 * What FloatEditorActivity shows: its layout, and in it the container handed to the listener, the
 * view that confirms and the field whose text is confirmed.
 */
class FloatEditorConfig(
    @LayoutRes val layoutResId: Int,
    @IdRes val containerId: Int,
    @IdRes val confirmBtnId: Int,
    @IdRes val targetEditId: Int,
) : Serializable
