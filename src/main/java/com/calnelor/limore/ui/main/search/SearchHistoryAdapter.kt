/*
 * Shows saved search terms as rows. Tapping a row reruns that term through the shared
 * SearchGameViewModel, so the result list observing its searchResults updates.
 */
package com.calnelor.limore.ui.main.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.setDebouncedClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.raldavik.limore.databinding.ItemSearchHistoryBinding

class SearchHistoryAdapter(val viewModel: SearchGameViewModel) :
    BaseQuickAdapter<String, SearchHistoryAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int, data: String?) {
        // A null item keeps the recycled holder's previous text on screen.
        if (data != null) {
            holder.viewBinding.tvName.text = data
        }
        holder.viewBinding.apply {
            layoutName.setDebouncedClickListener {
                // The click listener is set even for a null item, which then searches the empty
                // string.
                viewModel.search(data ?: "")
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(
        parent: ViewGroup,  val viewBinding: ItemSearchHistoryBinding = ItemSearchHistoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(viewBinding.root){

    }

}
