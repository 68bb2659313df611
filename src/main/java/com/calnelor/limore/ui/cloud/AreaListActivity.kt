package com.calnelor.limore.ui.cloud

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.setDebouncedClickListener
import com.blankj.utilcode.util.Utils
import com.calnelor.common.base.BaseActivity
import com.calnelor.limore.bean.Area
import com.calnelor.limore.bean.GameContainInfo
import com.chad.library.adapter.base.QuickAdapterHelper
import com.raldavik.limore.R
import com.raldavik.limore.databinding.ActivityAreaBinding
import event.AreaEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewmodel.ResourceHelper

/**
 * Region selection, opened by AreaManager.startAreaSelect: the areas of the game (all areas when
 * no game is given), each with its ping delay and queue text, the fastest marked and the default
 * checked, and the region's price per unit and the user's coins above them.
 */
class AreaListActivity : BaseActivity<ActivityAreaBinding, AreaViewModel>() {
    companion object {
        private const val EXTRA_GAME_CONTAIN_INFO = "GAME_CONTAIN_INFO"

        fun start(context: Context?, info: GameContainInfo?) {
            val from = context ?: Utils.getApp()
            val intent = Intent(from, AreaListActivity::class.java)
            intent.putExtra(EXTRA_GAME_CONTAIN_INFO, info)
            if (from !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            from.startActivity(intent)
        }
    }

    val areaAdapter = AreaListAdapter()

    private val helper by lazy {
        QuickAdapterHelper.Builder(areaAdapter).build().addBeforeAdapter(AreaHeaderAdapter())
    }

    override fun getLayoutId2(): Int = R.layout.activity_area

    override fun initView() {
        EventBus.getDefault().register(this)
        dataBinding.ivBack.setDebouncedClickListener { onBackPressedDispatcher.onBackPressed() }
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        dataBinding.recyclerView.adapter = helper.adapter
        viewModel.coinLiveData.observe(this) {
            dataBinding.tvPrice.text = ResourceHelper.getString(R.string.coins_prefix).format(it)
        }
        viewModel.userLiveData.observe(this) {
            dataBinding.tvCoin.text = ResourceHelper.getString(R.string.text_coin_capital).format(it.coin)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel.loadUser()
        viewModel.loadAreas(getGameContainInfo()?.rows?.firstOrNull() ?: 0)
        viewModel.viewModelScope.launch { viewModel.fetchAreas(0) }
    }

    /**
     * The coin areas, then the duration areas that are not coin areas too; AreaManager has checked
     * the default in one of them and marked the fastest of all.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAreaEvent(event: AreaEvent) {
        val game = getGameContainInfo()
        val shown = ArrayList<Area>()
        for (area in event.oneAreas + event.threeAreas) {
            if (shown.any { it.code == area.code }) continue
            if (game == null || area.area_ids.any { it in game.all_area_ids }) shown.add(area)
        }
        // The default may be an area this game doesn't have: then its fastest area is the default.
        if (shown.none { it.isCheck }) shown.minByOrNull { it.delay.toUInt() }?.isCheck = true
        areaAdapter.submitList(shown)
    }

    fun getGameContainInfo(): GameContainInfo? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_GAME_CONTAIN_INFO, GameContainInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(EXTRA_GAME_CONTAIN_INFO)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
