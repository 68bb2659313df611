/*
 * Shows a category list beside a paged list of hot games. initData fills the category list from
 * gameTypes and the game list from hotGames, replacing the list on page 1 and appending on later
 * pages. Pull-to-refresh and a CategoryEvent reset paging and request page 1. Load-more requests
 * the current page for the checked category. PageInfo is the shared page counter: each request
 * reads it, and it moves forward only after a non-empty page arrives. mHelper is set in initView
 * but is used by initData and the observers, so initView must run first or they throw
 * UninitializedPropertyAccessException.
 */
package com.calnelor.limore.ui.main.game

import android.graphics.Color
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.raldavik.limore.R
import com.raldavik.limore.databinding.FragmentGameBinding
import com.calnelor.common.base.BaseFragment
import event.CategoryEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GameFragment : BaseFragment<FragmentGameBinding, GameViewModel>() {

    private lateinit var mHelper: QuickAdapterHelper

    private val mPageInfo = PageInfo()

    /**
     * 游戏类型
     */
    val mCategoryAdapter by lazy { GameCategoryAdapter(requireContext(), mViewModel) }

    /**
     * 游戏列表
     */
    val mGameListAdapter by lazy { GameListAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.fragment_game
    }

    override fun initData() {
        mViewModel.gameTypes.observe(viewLifecycleOwner) {
            // An empty type list leaves the adapter unchanged. Otherwise the first type starts
            // checked, so there is a checked category for the list requests to use.
            if (it.size > 0) {
                it[0].isCheck = true
                mCategoryAdapter.replaceData(it)
            }
        }
        mViewModel.hotGames.observe(viewLifecycleOwner, Observer { hotGameList ->
            if (hotGameList.rows.isEmpty()) {
                mDataBinding.refreshLayout.isRefreshing = false
                // An empty first page empties the list, so another category's games don't stay.
                if (mPageInfo.isFirstPage) mGameListAdapter.submitList(hotGameList.rows)
                // 没有更多了
                mHelper.trailingLoadState = LoadState.NotLoading(true)
                return@Observer
            }
            mDataBinding.refreshLayout.isRefreshing = false
            // The release number is kept on the list adapter and passed to each detail screen that
            // is opened from a row.
            mGameListAdapter.setReleaseNo(hotGameList.release_no)

            // For example, refresh sets page to 1, so the result replaces the list and page
            // becomes 2. The next load-more then asks for page 2, appends its rows, and page
            // becomes 3.
            if (mPageInfo.isFirstPage) {
                mGameListAdapter.submitList(hotGameList.rows)
            } else {
                mGameListAdapter.addAll(hotGameList.rows)
            }
            mHelper.trailingLoadState = LoadState.NotLoading(false)
            mPageInfo.nextPage()
        })

        // Starting in the refreshing state makes isAllowLoading false, so load-more cannot fire
        // before the first page arrives.
        mDataBinding.refreshLayout.isRefreshing = true
        mPageInfo.reset()
        mHelper.trailingLoadState = LoadState.None
        requestGameType()
    }

    override fun initView() {
        // The check avoids a second registration if initView runs again, because EventBus throws
        // when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        mDataBinding.refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        mDataBinding.refreshLayout.setOnRefreshListener { refresh() }

        // 游戏列表
        mDataBinding.recyclerDetail.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerDetail.setHasFixedSize(true)

        val adapter = CustomLoadMoreAdapter()
        adapter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun isAllowLoading(): Boolean {
                // This blocks load-more while a refresh is running, so two requests for the same
                // page cannot overlap.
                return !mDataBinding.refreshLayout.isRefreshing
            }

            override fun onLoad() {
                requestGameList()
            }

            override fun onFailRetry() {
                requestGameList()
            }
        })
        // The helper combines the game list with the load-more footer, and the RecyclerView is
        // given this combined adapter, not mGameListAdapter.
        mHelper = QuickAdapterHelper.Builder(mGameListAdapter)
            .setTrailingLoadStateAdapter(adapter) // 添加加载更多
            .build()
        mDataBinding.recyclerDetail.adapter = (mHelper.adapter)

        // 游戏类型
        mDataBinding.recyclerCategory.adapter = (mCategoryAdapter)
        mDataBinding.recyclerCategory.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerCategory.setHasFixedSize(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CategoryEvent) {
        // A categoryId of 0 keeps the current selection and only refreshes. Any other id checks
        // the matching item and unchecks the rest, and if no item matches, checkedItem is null and
        // every item ends up unchecked.
        if (event.categoryId != 0) {
            val checkedItem = mCategoryAdapter.items.find { it.id == event.categoryId }
            mCategoryAdapter.items.forEach {
                it.isCheck = it == checkedItem
            }
            // A full notify is used because the check flag of any item may have changed.
            mCategoryAdapter.notifyDataSetChanged()
        }
        refresh()
    }

    /**
     * The page is reset and the footer cleared before the request, so the result is treated as
     * page 1 and replaces the list instead of being appended.
     */
    private fun refresh() {
        mPageInfo.reset()
        mHelper.trailingLoadState = LoadState.None
        requestGameList()
    }

    /**
     * The default argument is evaluated on every call, so each request uses the category that is
     * checked at that moment.
     */
    private fun requestGameList(categoryId: Int = mCategoryAdapter.getCheckedId()) {
        mViewModel.loadHotGames(mPageInfo.page, categoryId)
    }

    private fun requestGameType() {
        // The coroutine runs in the view model's scope, so it is cancelled when the view model is
        // cleared, not when this fragment's view is destroyed.
        mViewModel.viewModelScope.launch {
            mViewModel.getGameTypeList(1)
        }
    }

    /**
     * The page number starts at 1 and has a private setter, so only nextPage and reset change it.
     */
    class PageInfo {
        var page = 1
            private set

        val isFirstPage: Boolean
            get() = page == 1

        fun nextPage() {
            page += 1
        }

        fun reset() {
            page = 1
        }
    }
}
