/*
 * Shows coin packages in a two-column grid and passes the checked one to the payment screen.
 * Inside a coroutine on the view model's scope, the grid is given a QuickAdapterHelper-wrapped
 * adapter and the coins LiveData is observed. Only after that is the list requested, so the
 * observer is in place when the result arrives. A non-empty list fills the adapter and sends the
 * shared purchase report with event 402. Destroying the activity sends that same report again with
 * event 403.
 */
package com.calnelor.limore.ui.subscribe

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.ui.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.raldavik.limore.R
import com.raldavik.limore.databinding.ActivityCoinsBinding
import com.calnelor.common.base.BaseActivity
import com.calnelor.limore.ui.main.CoinViewModel
import com.calnelor.limore.view.TBGridItemDecoration
import kotlinx.coroutines.launch
import purchase.EventLogManager

class CoinListActivity :BaseActivity<ActivityCoinsBinding,CoinViewModel>()
{

    /**
     * Assigned only inside the coroutine launched from initView, so reading it before that block
     * runs throws.
     */
    private lateinit var mHelper: QuickAdapterHelper

    /**
     * Lazy without locking, so it must be touched only from the main thread.
     */
    val coinAdapter: CoinListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CoinListAdapter()
    }

    override fun getLayoutId2(): Int {
        return R.layout.activity_coins
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        ClickUtils.setDebouncedClickListener(mDataBinding.tvPurchase){
            // This is null when no item is checked, and that null is passed on to
            // PayMethodActivity unchanged.
            val selectedCoin=coinAdapter.items.firstOrNull { it.isCheck }
            PayMethodActivity.start(this,selectedCoin)
        }

        viewModel.viewModelScope.launch {
            mHelper=QuickAdapterHelper.Builder(coinAdapter).build()

            mDataBinding.recyclerCoins.addItemDecoration(TBGridItemDecoration(2,SizeUtils.dp2px( 10f),false))
            mDataBinding.recyclerCoins.layoutManager=QuickGridLayoutManager(this@CoinListActivity,2)
            mDataBinding.recyclerCoins.adapter=mHelper.adapter
            mDataBinding.recyclerCoins.setHasFixedSize(true)

            viewModel.coins.observe(this@CoinListActivity){
                if (it.isNotEmpty())
                {
                    coinAdapter.submitList(it)
                    // Only the first item's offer is read, and the report is sent only when that
                    // item has a one-time offer.
                    val productDetail=it[0].productDetail
                    productDetail.oneTimePurchaseOfferDetails?.let { product ->
                        EventLogManager.instance.purchaseReport?.let { req ->
                            req.trigger_event=402
                            // The report carries the currency code of that first item.
                            req.pay_money_type=product.priceCurrencyCode
                            EventLogManager.instance.sendReport(req)
                        }
                    }
                }
            }
            viewModel.getCoinList()

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventLogManager.instance.purchaseReport?.let {
            it.trigger_event=403
            EventLogManager.instance.sendReport(it)
        }
    }
}
