/*
 * Binds the title of the bean that BaseDialog holds into the layout. The exit icon and the submit
 * button both just dismiss.
 */
package com.calnelor.limore.ui.dialog

import app.ui.setDebouncedClickListener
import com.calnelor.common.base.BaseDialog
import com.calnelor.limore.bean.PrizeBean
import com.raldavik.limore.R
import com.raldavik.limore.databinding.DialogRedeemResultBinding

/** Shows what a redeemed code gave, the prize's title. */
class RedeemResultDialog : BaseDialog<DialogRedeemResultBinding, PrizeBean>() {
    override val layoutId = R.layout.dialog_redeem_result

    override fun initView() {
        mDataBinding.ivExit.setDebouncedClickListener { dismiss() }
        mDataBinding.tvSubmit.setDebouncedClickListener { dismiss() }
    }

    override fun initData() {
        // A missing bean passes null, which TextView shows as empty text.
        mDataBinding.tvTitle.text = data?.title
    }
}
