/*
 * Provides the screen for redeeming a code. One button opens a URL from string resources in an
 * outside app. The other reads the typed code and calls RedeemViewModel.exchangeCode in a
 * coroutine. It then shows either an invalid-code toast or a RedeemResultDialog with the coin
 * amount.
 */
package com.calnelor.limore.ui.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.raldavik.limore.R
import com.raldavik.limore.databinding.ActivityRedeemBinding
import com.calnelor.common.base.BaseActivity
import com.calnelor.limore.bean.PrizeBean
import com.calnelor.limore.ui.dialog.RedeemResultDialog
import app.ui.setDebouncedClickListener
import app.ui.textString
import viewmodel.ResourceHelper
import kotlinx.coroutines.launch

class RedeemCodeActivity : BaseActivity<ActivityRedeemBinding, RedeemViewModel>() {

    override fun initView() {
        mDataBinding.tvJoin.setDebouncedClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(ResourceHelper.getString(R.string.discord_url))
            // resolveActivity is checked after the URL is set, so the match is against the
            // VIEW action with its data; if nothing resolves the click does nothing.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }
        mDataBinding.tvPlay.setDebouncedClickListener {
            val code = mDataBinding.tvEdit.textString
            // TextUtils.isEmpty is true only for null or zero length, so a code of spaces is still
            // sent.
            if (!TextUtils.isEmpty(code)){
                // The coroutine lives in this activity's lifecycle scope and is cancelled when
                // the activity is destroyed.
                lifecycleScope.launch {
                    val exchange = viewModel.exchangeCode(code)
                    // exchangeCode returns null both when the request fails and when the reply has
                    // no data, so both cases show the same invalid-code toast.
                    if (exchange == null) {
                        ToastUtils.showLong(R.string.redeem_code_invalid)
                    } else if (!supportFragmentManager.isStateSaved) {
                        // Only the third PrizeBean argument carries content: the amount is put
                        // into the coins_prefix format string with String.format. The remaining
                        // fields are empty strings, zeros and false.
                        RedeemResultDialog().apply {
                            data = (
                                PrizeBean(
                                    "",
                                    "",
                                    String.format(ResourceHelper.getString(R.string.coins_prefix), exchange.res.extend.amount),
                                    0,
                                    0,
                                    false
                                )
                            )
                        }.show(supportFragmentManager,"")
                    }
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun getLayoutId2(): Int {
        return R.layout.activity_redeem
    }

}
