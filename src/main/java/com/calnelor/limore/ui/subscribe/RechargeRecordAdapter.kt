/*
 * Binds each charge record to a list row showing its order number, time, amount, remark, payment
 * status and subject text. A null item leaves the row as it was last bound.
 */
package com.calnelor.limore.ui.subscribe

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.raldavik.limore.R
import com.raldavik.limore.databinding.LayoutOrderListItemBinding
import com.calnelor.limore.bean.ChargeRecord
import viewmodel.ResourceHelper

class RechargeRecordAdapter :
    BaseQuickAdapter<ChargeRecord, RechargeRecordAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int, item: ChargeRecord?) {
        item?.let {
            holder.viewBinding.apply {
                order.text = String.format(
                    ResourceHelper.getString(R.string.order_suffix),
                    it.order_no
                )
                // created_at holds seconds, so multiplying by 1000 gives the milliseconds the
                // formatter takes.
                date.text = app.util.TimeFormatter.formatDate(it.created_at * 1000L,"yyyy-MM-dd HH:mm:ss")
                // money is stored in hundredths, so 499 is shown as 4.99 through the usd_suffix
                // format.
                money.text = String.format(
                    ResourceHelper.getString(R.string.usd_suffix),
                    it.money.toDouble() / 100
                )
                // An empty remark shows a dash placeholder. Only a pay_status of 1 counts as
                // success; any other value shows fail.
                remark.text = if(it.remark.isEmpty()) "- -" else it.remark
                status.text = if (it.pay_status == 1 ) "success" else "fail"
                coin.text = it.subject
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(
        parent: ViewGroup,
        val viewBinding: LayoutOrderListItemBinding = LayoutOrderListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        ),
    ) : RecyclerView.ViewHolder(viewBinding.root)
}
