/*
 * Supplies one header row for the area list, inflated from its own binding and always spanning the
 * full width of a grid or staggered layout.
 */
package com.calnelor.limore.ui.cloud

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseSingleItemAdapter
import com.chad.library.adapter.base.fullspan.FullSpanAdapterType
import com.raldavik.limore.databinding.HeaderAreaListBinding

class AreaHeaderAdapter : BaseSingleItemAdapter<String, AreaHeaderAdapter.VH>(), FullSpanAdapterType {

    companion object {
        const val HEADER_VIEW_TYPE = 0x10000556
    }

    /**
     * Returns true for every view type.
     */
    override fun isFullSpanItem(viewType: Int): Boolean {
        return true
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    /**
     * The String item is ignored, so the header shows only what its layout defines.
     */
    override fun onBindViewHolder(holder: VH, item: String?) {

    }

    class VH(parent: ViewGroup, val viewBinding: HeaderAreaListBinding = HeaderAreaListBinding.inflate(LayoutInflater.from(parent.context), parent, false)) :
        RecyclerView.ViewHolder(viewBinding.root)
}
