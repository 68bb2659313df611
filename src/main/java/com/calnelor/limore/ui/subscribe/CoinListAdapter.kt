/*
 * Binds coin packages into grid cells and moves a single selection through each item's isCheck
 * flag. Each bind shows the formatted amount, the price, the first description line and a
 * first-pay badge. The checked icon and the border drawable follow isCheck. A click finds the
 * currently checked item and ignores the click if it is this cell. Otherwise it moves the flag,
 * redraws both cells and calls the optional listener.
 */
package com.calnelor.limore.ui.subscribe

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.raldavik.limore.R
import com.raldavik.limore.databinding.LayoutCoinItemBinding
import com.calnelor.limore.bean.CoinInfo
import androidx.recyclerview.widget.RecyclerView
import app.ui.ClickUtils
import viewmodel.ResourceHelper

class CoinListAdapter : BaseQuickAdapter<CoinInfo, CoinListAdapter.VH>() {
    private var onCheckListener: OnCoinCheckListener? = null

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {

        return VH(parent =parent)
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: CoinInfo?,
    ) {
        if (item!=null)
        {
            // coins_prefix is used as a format string whose placeholder receives the amount.
            holder.binding.valueText.text=ResourceHelper.getString(R.string.coins_prefix).format(item.amount)
            holder.binding.costText.text=item.productDetail.oneTimePurchaseOfferDetails?.formattedPrice
            // price_desc must hold at least one element, or binding this cell throws.
            holder.binding.descText.text=item.price_desc[0]
            holder.binding.firstText.visibility=if (item.is_first_pay)  View.VISIBLE else View.GONE
            holder.binding.checkIcon.visibility=if (item.isCheck) View.VISIBLE else View.GONE
            holder.binding.layoutContent.background= ResourceHelper.getDrawable(if(item.isCheck) R.drawable.border_ffadbdfc_ff384782_round6dp else  R.drawable.bg_ff2c324a_round6dp)
            ClickUtils.setDebouncedClickListener(holder.binding.layoutContent) {
                val selected=items.firstOrNull { it.isCheck  }
                // When no item is checked, selected is null and indexOf yields -1.
                val selectedIndex=items.indexOf(selected)

                // For example, if item 2 is checked and cell 0 is clicked, item 0 becomes checked,
                // item 2 is cleared, and cells 2 and 0 are redrawn. Clicking cell 2 again does
                // nothing.
                if (position==selectedIndex)
                {
                    return@setDebouncedClickListener
                }

                // The new item is flagged before the old one is cleared, and both are redrawn so
                // the icon and border follow the flags.
                item.isCheck=true
                selected?.isCheck=false

                notifyItemChanged(selectedIndex)
                notifyItemChanged(position)
                onCheckListener?.onCoinChecked(item)

            }
        }
    }



    class VH(
        parent: ViewGroup,
        val binding:LayoutCoinItemBinding=LayoutCoinItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ): RecyclerView.ViewHolder(binding.root)

    interface OnCoinCheckListener {
        fun onCoinChecked(checked: CoinInfo)
    }


}
