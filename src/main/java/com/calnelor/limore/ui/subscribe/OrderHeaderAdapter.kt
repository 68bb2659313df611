/*
 * Shows one full-span header row with the user's coin balance, which it reads from the cached
 * LAST_COINS value rather than from the bound item.
 */
package com.calnelor.limore.ui.subscribe

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseSingleItemAdapter
import com.raldavik.limore.R
import com.raldavik.limore.databinding.LayoutOrderHeaderBinding
import com.chad.library.adapter.base.fullspan.FullSpanAdapterType
import viewmodel.CacheUtils
import viewmodel.ResourceHelper

class OrderHeaderAdapter() :
    BaseSingleItemAdapter<String, OrderHeaderAdapter.VH>(),
    FullSpanAdapterType {


    /**
     * The String item is ignored. The balance is read from the cache again on every bind, so
     * refreshing the adapter picks up a newly cached value.
     */
    override fun onBindViewHolder(holder: VH, data: String?) {
        holder.viewBinding.coinValue.text =
            String.format(
                ResourceHelper.getString(R.string.text_coin_capital),
                CacheUtils.getInt("LAST_COINS")
            )
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    /**
     * Returning true for every type makes the header stretch across all columns in a grid.
     */
    override fun isFullSpanItem(itemType: Int): Boolean {
        return true
    }

    class VH(parent: ViewGroup,val viewBinding: LayoutOrderHeaderBinding = LayoutOrderHeaderBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )) :
        RecyclerView.ViewHolder(viewBinding.root)
}
