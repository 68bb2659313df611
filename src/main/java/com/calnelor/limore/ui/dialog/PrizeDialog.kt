/*
 * Fills the prize layout from the bean that BaseDialog holds: the title, and a period line built
 * from the string resource with the start and end days. Both buttons only dismiss.
 */
package com.calnelor.limore.ui.dialog

import app.ui.setDebouncedClickListener
import com.blankj.utilcode.util.TimeUtils
import com.calnelor.common.base.BaseDialog
import com.calnelor.limore.bean.PrizeBean
import com.raldavik.limore.R
import com.raldavik.limore.databinding.DialogPrizeBinding

/** Shows an invite prize: its title and the days it is valid (the bean's times are in seconds). */
class PrizeDialog : BaseDialog<DialogPrizeBinding, PrizeBean>() {
    override val layoutId = R.layout.dialog_prize

    override fun initView() {
        mDataBinding.ivExit.setDebouncedClickListener { dismiss() }
        mDataBinding.tvSubmit.setDebouncedClickListener { dismiss() }
    }

    override fun initData() {
        // With no bean, the views keep their layout text.
        val prize = data ?: return
        mDataBinding.tvTitle.text = prize.title
        // The bean's times are in seconds and millis2String takes milliseconds, so 90 becomes
        // 90000 before formatting.
        mDataBinding.tvPeriod.text = getString(
            R.string.prize_period,
            TimeUtils.millis2String(prize.valid_start * 1000, "yyyy-MM-dd"),
            TimeUtils.millis2String(prize.valid_end * 1000, "yyyy-MM-dd")
        )
    }
}
