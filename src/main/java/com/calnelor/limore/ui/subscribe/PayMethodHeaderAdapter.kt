/*
 * Renders one full-span header card for the chosen coin package, showing its coin amount, its
 * store price and its first description line. A null CoinInfo leaves the card's views as they
 * were.
 */
package com.calnelor.limore.ui.subscribe

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseSingleItemAdapter
import com.raldavik.limore.R
import com.raldavik.limore.databinding.HeaderPayMethodBinding
import com.calnelor.limore.bean.CoinInfo
import com.chad.library.adapter.base.fullspan.FullSpanAdapterType
import viewmodel.ResourceHelper

class PayMethodHeaderAdapter() :
    BaseSingleItemAdapter<CoinInfo, PayMethodHeaderAdapter.VH>(),
    FullSpanAdapterType {



    override fun onBindViewHolder(holder: VH, data: CoinInfo?) {
        data?.apply {
            holder.viewBinding.apply {
                tvCoinValue.text = String.format(
                    ResourceHelper.getString(R.string.text_coin_capital),
                    amount
                )
                // formattedPrice comes from the Play Billing one-time purchase offer. When the
                // product has no such offer, the safe call yields null and the price text is
                // cleared.
                textUsd.text = productDetail.oneTimePurchaseOfferDetails?.formattedPrice
                // Only the first description entry is shown, so price_desc must hold at least one
                // element.
                tvDesc.text = price_desc[0]

            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun isFullSpanItem(itemType: Int): Boolean {
        return true
    }

    class VH(parent: ViewGroup,val viewBinding: HeaderPayMethodBinding = HeaderPayMethodBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )) :
        RecyclerView.ViewHolder(viewBinding.root)

    companion object{
        val flags :Int = 268436822
    }
}
