/*
 * Base for dialog fragments whose content is a data-binding layout and whose input is a Parcelable
 * kept across recreation. onCreateView inflates the view, and onViewCreated calls initView.
 * initData runs whenever data is present and the binding exists, either from the data setter or
 * from onViewCreated after data is restored from the saved state.
 */
package com.calnelor.common.base

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.StyleIds

abstract class BaseDialog<T : ViewDataBinding, Data : Parcelable> : DialogFragment() {
    lateinit var mDataBinding: T
    var data: Data? = null
        set(data) {
            field = data
            if (this::mDataBinding.isInitialized) {
                initData()
            }
        }
    private var isFullScreen = false

    //创建DataBinding并返回
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false)
        return mDataBinding.getRoot()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which happens after onCreate.
        setStyle(STYLE_NORMAL, StyleIds.lwDailog)
    }

    //获取布局id
    @get:LayoutRes
    abstract val layoutId: Int
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (data == null) {
            return
        }
        // Saved so that a recreated dialog can restore it in onViewCreated.
        outState.putParcelable(EXTRA_SAVE, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //他初始化View
        initView()
        //初始化数据
        if (savedInstanceState != null ){
            // A value set on the new instance before its view is created takes precedence over the
            // saved one.
            if (data == null){
                data = savedInstanceState.getParcelable(EXTRA_SAVE)
            }
        }
        if (data != null && this::mDataBinding.isInitialized){
            initData()
        }

    }

    //初始化View
    abstract fun initView()

    //初始化数据
    abstract fun initData()

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        // Committing after the host has saved its state would throw IllegalStateException, so the
        // call is silently dropped in that case.
        if (fragmentManager.isStateSaved) return
        super.show(fragmentManager, tag)
    }

    companion object {
        private const val EXTRA_TYPE = "extra_type"
        private const val EXTRA_SAVE = "extra_save"
    }
}
