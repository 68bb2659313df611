/*
 * Base for fragments with a data-binding layout and a view model resolved from the fragment's
 * class. onCreateView inflates and binds the layout. onViewCreated attaches the view model as a
 * lifecycle observer and sets the binding's lifecycle owner, then calls initView and initData in
 * that order. onDestroyView drops the binding.
 */
package com.calnelor.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import viewmodel.ViewModelUtil

abstract class BaseFragment<T : ViewDataBinding, V : ViewModel?> : Fragment() {
    private var _dataBinding: T? = null
    val mDataBinding: T
        get() = _dataBinding!!
    /**
     * Created on first access, which happens in onViewCreated.
     */
    val mViewModel: V by lazy {
        val viewModelClass = ViewModelUtil.getViewModelClass<ViewModel>(javaClass)
        ViewModelUtil.getViewModel(this, viewModelClass) as V
    }

    @LayoutRes
    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(getLayoutId(), container, false)
        _dataBinding = DataBindingUtil.bind<T>(contentView)!!
        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _dataBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A BaseActivityViewModel follows the activity's lifecycle. Any other view model follows
        // the fragment view's lifecycle and must implement LifecycleObserver, or the cast throws.
        if (mViewModel is BaseActivityViewModel) {
            requireActivity().lifecycle.addObserver(mViewModel as LifecycleObserver)
        } else viewLifecycleOwner.lifecycle.addObserver(
            mViewModel as LifecycleObserver)
        // Lets LiveData bound in the layout update only while the fragment's view is active.
        mDataBinding.setLifecycleOwner(viewLifecycleOwner)
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }
}
