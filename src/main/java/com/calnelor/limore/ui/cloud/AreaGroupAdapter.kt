/*
 * Binds a RecyclerView list of AreaEntity rows in two layouts. Type 1 is a header that shows the
 * entity's title, and type 2 is an area row built from the entity's Area. Each position's view
 * type is read from the entity's itemType, so an entity with any other value has no registered
 * layout.
 */
package com.calnelor.limore.ui.cloud

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.raldavik.limore.R
import com.raldavik.limore.databinding.HeaderAreaListBinding
import com.raldavik.limore.databinding.LayoutAreaItemBinding
import com.calnelor.limore.bean.Area
import com.calnelor.limore.bean.AreaEntity

import viewmodel.ResourceHelper

class AreaGroupAdapter(data: MutableList<AreaEntity>) : BaseMultiItemAdapter<AreaEntity>(data) {
    class TitleVH(val viewBinding: HeaderAreaListBinding) : RecyclerView.ViewHolder(viewBinding.root)
    class VH(val binding: LayoutAreaItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {}

    init {
        addItemType(1, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<AreaEntity, TitleVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): TitleVH {
                val binding = HeaderAreaListBinding.inflate(LayoutInflater.from(context), parent, false)
                return TitleVH(binding)
            }

            // Header rows take every column when the list uses a grid layout.
            override fun isFullSpanItem(itemType: Int): Boolean = true

            override fun onBind(holder: TitleVH, position: Int, item: AreaEntity?) {
                item?.let { holder.viewBinding.areaText.text = it.title }
            }
        }).addItemType(2, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<AreaEntity, VH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VH {
                val binding = LayoutAreaItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return VH(binding)
            }

            override fun onBind(holder: VH, position: Int, item: AreaEntity?) {
                // An entity without an area returns here before any view is set.
                val area = item?.area ?: return
                // 区域名
                holder.binding.titleText.text = area.name
                // 延迟
                holder.binding.subtitleText.text = String.format(ResourceHelper.getString(R.string.delay_suffix), area.delay)
                // The value text is shown only for the area flagged as minimum delay, and the
                // start icon only for the checked area.
                holder.binding.valueText.visibility = if (area.isMinDelay) View.VISIBLE else View.GONE
                holder.binding.iconStart.visibility = if (area.isCheck) View.VISIBLE else View.GONE

                // 等待状态
                holder.binding.extraText.text = getWaitText(area)

                // 延迟在 0~50 之间显示绿色，否则显示红色
                holder.binding.iconEnd.setImageResource(if (area.delay > 50 || area.delay < 0) R.mipmap.ico_red else R.mipmap.ico_green)

                // 选中的背景改变

                holder.binding.itemLayout.background = ResourceHelper.getDrawable( if (area.isCheck) R.drawable.border_ffadbdfc_ff384782_round6dp else R.drawable.bg_ff2c324a_round6dp)

            }
        }).onItemViewType { position, list -> list[position].itemType }
    }

    /**
     * The checks run in order. A positive entry 1 of queue_cnt is shown as the wait count.
     * Otherwise a rate entry 1 of 100 or more shows the queue count plus one. For example, queue 3
     * shows 3, while queue 0 with rate 100 shows 1. A missing entry counts as 0, and if neither
     * check passes the no-wait text is returned.
     */
    fun getWaitText(item: Area): String = when {
        (item.queue_cnt[1] ?: 0) > 0 -> String.format(ResourceHelper.getString(R.string.wait_suffix), item.queue_cnt[1] ?: 0)
        (item.rate[1] ?: 0) >= 100 -> String.format(ResourceHelper.getString(R.string.wait_suffix), (item.queue_cnt[1] ?: 0) + 1)
        else -> ResourceHelper.getString(R.string.no_need_wait)
    }
}
