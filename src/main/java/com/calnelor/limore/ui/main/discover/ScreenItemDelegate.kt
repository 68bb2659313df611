/*
 * Supplies the type-0 row of DiscoverAdapter. It inflates a fixed layout into an ItemScreenVH and
 * binds no item data.
 */
package com.calnelor.limore.ui.main.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter.OnMultiItemAdapterListener
import com.raldavik.limore.databinding.LayoutDiscoverScreenItemBinding
import com.calnelor.limore.bean.HomeEntity
import com.calnelor.limore.ui.main.discover.DiscoverAdapter.ItemScreenVH

class ScreenItemDelegate : OnMultiItemAdapterListener<HomeEntity, ItemScreenVH> {
    // The screen item layout is static; nothing to bind.
    override fun onBind(
        holder: ItemScreenVH,
        position: Int,
        item: HomeEntity?
    ) {}

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ItemScreenVH {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val binding = LayoutDiscoverScreenItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ItemScreenVH(binding)
    }

    /**
     * Full span makes this row take the whole width of a grid-managed list.
     */
    override fun isFullSpanItem(itemType: Int): Boolean = true
}
