/*
 * Shows a two-column grid with a banner list on top and the home list below it, both fed by data
 * observed from the view model. initData attaches an observer to each list before asking the view
 * model to load it. Each observer hands the loaded list to its adapter. Selecting a home item
 * switches the activity to tab 1 and then posts a CategoryEvent with that item's id on EventBus.
 */
package com.calnelor.limore.ui.main.discover

import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.raldavik.limore.R
import com.raldavik.limore.databinding.FragmentDiscoverBinding
import com.calnelor.common.base.BaseFragment
import com.calnelor.limore.bean.AdvsItem
import com.calnelor.limore.bean.HomeEntity
import com.calnelor.limore.ui.main.MainActivity
import event.CategoryEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class DiscoverFragment : BaseFragment<FragmentDiscoverBinding, HomeViewModel>() {

    /**
     * Created on first use by HomeAdapterFactory, starting with an empty list; NONE means
     * first-time creation takes no lock.
     */
    private val mHomeAdapter by lazy (LazyThreadSafetyMode.NONE, HomeAdapterFactory)

    private val mBannerAdapter by lazy (LazyThreadSafetyMode.NONE, BannerAdapterFactory)

    // Combines the home list adapter and the banner adapter into one adapter
    private val mHelper by lazy (LazyThreadSafetyMode.NONE) {
        // The banner adapter goes before the home list in the combined adapter.
        QuickAdapterHelper.Builder(mHomeAdapter).build().addBeforeAdapter(mBannerAdapter)
    }

    override fun initView() {
        mDataBinding.recyclerView.layoutManager = QuickGridLayoutManager(requireContext(), 2)
        mDataBinding.recyclerView.setHasFixedSize(true)
        mDataBinding.recyclerView.adapter = mHelper.adapter

        mHomeAdapter.setListener(object : DiscoverAdapter.OnItemSelectListener {
            override fun onItemSelected(id: Int) {
                (activity as MainActivity).selectTab(1)
                EventBus.getDefault().post(CategoryEvent(id))
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_discover
    }

    override fun initData() {
        // Each observer is attached before its load call, so that load's result reaches the
        // adapter; binding to viewLifecycleOwner stops delivery once the view is destroyed.
        mViewModel.viewModelScope.launch {
            mViewModel.advsList.observe(viewLifecycleOwner, BannerListObserver(this@DiscoverFragment))
            //加载首页推荐数据
            mViewModel.loadAdvs("idx_img")
            mViewModel.homeList.observe(viewLifecycleOwner, HomeListObserver(this@DiscoverFragment))
            mViewModel.loadHomeList()
        }
    }

    private object HomeAdapterFactory : Function0<DiscoverAdapter> {
        override fun invoke(): DiscoverAdapter {
            return DiscoverAdapter(ArrayList<HomeEntity>())
        }
    }

    private class BannerListObserver(private val fragment: DiscoverFragment) : Function1<List<AdvsItem>, Unit> {
        override fun invoke(t: List<AdvsItem>) {
            // Hands the whole banner list to the banner adapter as one item, with null as the
            // second argument.
            fragment.mBannerAdapter.setItem(t, null)
        }

    }

    private object BannerAdapterFactory : () -> DiscoverBannerAdapter {
        override fun invoke(): DiscoverBannerAdapter {
            return DiscoverBannerAdapter()
        }

    }

    private class HomeListObserver(private val fragment: DiscoverFragment) : (List<HomeEntity>) -> Unit {
        override fun invoke(t: List<HomeEntity>) {
            // Replaces the home adapter's data with the newly loaded list.
            fragment.mHomeAdapter.submitList(t)
        }

    }
}
