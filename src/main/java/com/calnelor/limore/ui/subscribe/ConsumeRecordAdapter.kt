/*
 * Binds consumption records into list rows. Each row shows the payment type name, the change
 * amount, the order number inserted into a format string, and a start-to-end time range. Start and
 * end are treated as seconds and multiplied by 1000 before being formatted as yyyyMMdd HH:mm.
 */
package com.calnelor.limore.ui.subscribe

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.raldavik.limore.R
import com.raldavik.limore.databinding.LayoutConsumeListItemBinding
import com.calnelor.limore.bean.ConsumeRecord
import viewmodel.ResourceHelper
import app.util.TimeFormatter

class ConsumeRecordAdapter : BaseQuickAdapter<ConsumeRecord, ConsumeRecordAdapter.VH>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {

        return VH(parent=parent)
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: ConsumeRecord?,
    ) {
        if (item!=null)
        {
            holder.viewBinding.typeText.text=getPayTypeName(item.pay_type)
            holder.viewBinding.consumeText.text=item.change.toString()
            holder.viewBinding.orderText.text=ResourceHelper.getString(R.string.order_suffix).format(item.order_no)
            // Multiplying by the Long 1000L widens the value before the multiply, so even an Int
            // second count cannot overflow on conversion to milliseconds.
            holder.viewBinding.timeText.text="${TimeFormatter.formatDate(item.start*1000L,"yyyyMMdd HH:mm")} ~ ${TimeFormatter.formatDate(item.end*1000L,"yyyyMMdd HH:mm")}"
        }
    }

    /**
     * Pay type 1 maps to the coins label and 2 to the experience-time label.
     */
    fun getPayTypeName(payType:Int):String
    {
        when(payType)
        {
            1-> return ResourceHelper.getString(R.string.coins)
            2-> return ResourceHelper.getString(R.string.experience_time)
        }

        // Any other pay type gives an empty string, so the type label is left blank.
        return ""
    }

    class VH(
        parent: ViewGroup,
        val viewBinding:LayoutConsumeListItemBinding=LayoutConsumeListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(viewBinding.root)
}
