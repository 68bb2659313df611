/*
 * Lists the payment methods as single-choice rows, each with a name, a logo and a check icon. The
 * selection lives in each PayMethod's isCheck flag. Tapping a row sets that flag, clears it on the
 * previously checked item and rebinds just those two rows.
 */
package com.calnelor.limore.ui.subscribe

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.ui.ClickUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.raldavik.limore.R
import com.raldavik.limore.databinding.LayoutPayMethodItemBinding
import com.calnelor.limore.bean.PayMethod
import com.calnelor.limore.bean.PayMethodType
import viewmodel.ResourceHelper

class PayMethodsAdapter :
    BaseQuickAdapter<PayMethod, PayMethodsAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int, item: PayMethod?) {
        var itemNow = item?: return
        holder.binding.apply {
            value.text = itemNow.name
            check.setImageResource(if(itemNow.isCheck){
                R.mipmap.ico_select
            }else{
                R.mipmap.ico_no_select
            })
            // The built-in card and wallet types treat img as a mipmap resource name, while LOCAL
            // passes img to Glide to load. Other types leave the logo as it was.
            if(itemNow.payType == PayMethodType.GOOGLE || itemNow.payType == PayMethodType.PAYPAL
                || itemNow.payType == PayMethodType.VISA ||itemNow.payType == PayMethodType.MASTER){
                logo.setImageResource(ResourceHelper.getMipmapId(context,itemNow.img))
            }else if(itemNow.payType == PayMethodType.LOCAL){
                Glide.with(logo).load(itemNow.img).into(logo)
            }
            // The divider shows only on the fourth row (position 3), and only when there are at
            // least five methods. With four items it is hidden on every row.
            line.isGone = position != 3 || items.size <=4
            ClickUtils.setDebouncedClickListener(layoutContent){
                val preItem = items.firstOrNull { it.isCheck }
                val preItemPosition = items.indexOf(preItem)
                // Tapping the row that is already checked does nothing. Example: row 2 is checked
                // and the user taps row 0, so row 0 becomes checked, row 2 is cleared, and rows 2
                // and 0 are rebound.
                if(position == preItemPosition){
                    return@setDebouncedClickListener
                }
                itemNow.isCheck = true
                preItem?.apply {
                    preItem.isCheck = false
                }
                notifyItemChanged(preItemPosition)
                notifyItemChanged(position)
            }

        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(
        parent: ViewGroup,
        val binding: LayoutPayMethodItemBinding = LayoutPayMethodItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        ),
    ) : RecyclerView.ViewHolder(binding.root)
}
