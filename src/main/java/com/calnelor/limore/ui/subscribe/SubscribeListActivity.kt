/*
 * Shows a list of coin entries from SubscribeViewModel in a RecyclerView and opens the order
 * record screen from the title bar's right action. initView sets up the list, registers an
 * observer on coinLiveData and then calls getCoinList, so the loaded list reaches the screen
 * through that observer. The adapter is created lazily and shares the activity's view model.
 */
package com.calnelor.limore.ui.subscribe

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldavik.limore.R
import com.raldavik.limore.databinding.ActivitySubscribeListBinding
import com.calnelor.common.base.BaseActivity
import com.calnelor.limore.bean.CoinInfo
import com.calnelor.limore.ui.inviterecord.OrderRecordActivity
import com.calnelor.limore.ui.main.SubscribeViewModel
import kotlinx.coroutines.launch
import unnamed.SubscribeListAdapter

class SubscribeListActivity :
    BaseActivity<ActivitySubscribeListBinding, SubscribeViewModel>() {

    /**
     * Created on first use, which is inside the coinLiveData observer below.
     */
    private val adapter: SubscribeListAdapter by lazy {
        SubscribeListAdapter(this, viewModel)
    }

    fun openOrderRecord(view: View) {
        startActivity(Intent(this,OrderRecordActivity::class.java))
    }

    override fun initView() {
        viewModel.viewModelScope.launch {
            binding.recyclerView.layoutManager = LinearLayoutManager(this@SubscribeListActivity)
            binding.recyclerView.setHasFixedSize(true)
            // The adapter is attached once the first non-empty list arrives
            viewModel.coinLiveData.observe(this@SubscribeListActivity) {
                // Null or empty results are ignored, so whatever list was shown before stays on
                // screen.
                if (!it.isNullOrEmpty()){
                    adapter.setItemLayout(R.layout.layout_vip_list_item)
                    adapter.setFooterLayout(R.layout.layout_subscribe_footer)
                    // Layouts are set before the adapter is attached and filled; each non-empty
                    // emission repeats these steps and replaces the contents through setList.
                    binding.recyclerView.adapter = adapter
                    adapter.setList(it as MutableList<CoinInfo>)
                }
            }
            // Requested after the observer is registered so that the result is delivered to it.
            viewModel.getCoinList()
        }

        // The clicked view is passed on, but openOrderRecord does not use it.
        binding.titleView.setOnClickRightListener {
            openOrderRecord(it)
        }
    }

    override fun getLayoutId2(): Int = R.layout.activity_subscribe_list
    override fun initData(savedInstanceState: Bundle?) {
    }
}
