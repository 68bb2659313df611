/*
 * onCreate inflates the layout through DataBindingUtil, makes the binding lifecycle-aware and
 * hooks the view model to the lifecycle. Only then does it call initView and initData, so both may
 * use dataBinding and viewModel.
 */
package com.calnelor.common.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import viewmodel.ViewModelUtil

/**
 * A screen with a data-binding layout and a view model made from its type argument: the layout
 * from getLayoutId2() (or getLayoutId(), which it defaults to), then initView and initData.
 */
abstract class BaseActivity<VB : ViewDataBinding, VM : ViewModel> : AppCompatActivity() {
    lateinit var dataBinding: VB
        private set

    /** The binding under the other names that screens read it by. */
    val binding: VB
        get() = dataBinding
    val mDataBinding: VB
        get() = dataBinding

    /**
     * Created on first read, which onCreate forces before initView; ViewModelUtil works out the
     * class from this activity's type.
     */
    val viewModel: VM by lazy {
        ViewModelUtil.getViewModel(this, ViewModelUtil.getViewModelClass<VM>(javaClass))
    }

    @LayoutRes
    open fun getLayoutId(): Int = 0

    /**
     * A subclass overrides either method; with neither overridden, the id is 0.
     */
    @LayoutRes
    open fun getLayoutId2(): Int = getLayoutId()

    abstract fun initView()

    abstract fun initData(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, getLayoutId2())
        dataBinding.setLifecycleOwner(this)
        // The cast needs VM to implement LifecycleObserver, as BaseActivityViewModel does, or
        // onCreate throws ClassCastException.
        lifecycle.addObserver(viewModel as LifecycleObserver)
        initView()
        initData(savedInstanceState)
    }
}
