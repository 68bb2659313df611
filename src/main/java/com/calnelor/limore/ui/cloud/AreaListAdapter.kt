/*
 * Binds each Area to a card showing its name, delay, minimum-delay badge, check mark and wait
 * text, and keeps one checked item as the selection. A tap moves the check flag from the
 * previously checked item to the tapped one and redraws both rows. It then reports the choice to
 * the listener set through setOnAreaSelectedListener.
 */
package com.calnelor.limore.ui.cloud

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.raldavik.limore.R
import com.raldavik.limore.databinding.LayoutAreaItemBinding
import com.calnelor.limore.bean.Area

import app.ui.setDebouncedClickListener

import viewmodel.ResourceHelper.getDrawable
import viewmodel.ResourceHelper.getString

class AreaListAdapter :
    BaseQuickAdapter<Area, AreaListAdapter.VH>() {

    class VH(parent: ViewGroup, val binding: LayoutAreaItemBinding = LayoutAreaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: Area?) {
        item?.let {
            holder.binding.tvName.text = it.name
            holder.binding.tvDelay.text = getString(R.string.delay_suffix).format(it.delay)
            holder.binding.tvMinDelay.visibility = if (it.isMinDelay) View.VISIBLE else View.GONE
            holder.binding.ivCheck.visibility = if (it.isCheck) View.VISIBLE else View.GONE
            holder.binding.tvWait.text = formatWaitText(it)
            holder.binding.layoutContent.background = getDrawable(if (it.isCheck) R.drawable.border_ffadbdfc_ff384782_round6dp else R.drawable.bg_ff2c324a_round6dp)
            // The previous selection is the first checked entry found by scanning items. A tap on
            // that same row returns early, so nothing is redrawn and the listener is not called.
            holder.binding.layoutContent.setDebouncedClickListener { _ ->
                val preArea = items.find { a ->
                    return@find a.isCheck
                }
                val preIndex = items.indexOf(preArea)
                if (position == preIndex) {
                    return@setDebouncedClickListener
                }
                it.isCheck = true
                preArea?.isCheck = false
                // Both rows are redrawn so the old one loses its border and check icon and the new
                // one gains them.
                notifyItemChanged(preIndex)
                notifyItemChanged(position)

                listener?.onAreaSelected(it)
            }
        }
    }

    // A full area (rate >= 100) means waiting behind everyone already queued.
    fun formatWaitText(item: Area): String {
        // Only entry 1 of queue_cnt and rate is read, and a missing value counts as 0. A queue
        // count of 3 yields the wait text for 3.
        if ((item.queue_cnt.get(1) ?: 0) > 0) {
            return getString(R.string.wait_suffix).format(item.queue_cnt.get(1) ?: 0)
        }

        // This is reached only when that count is 0 or missing, so this branch always shows a wait
        // of 1.
        if ((item.rate.get(1) ?: 0) >= 100) {
            return getString(R.string.wait_suffix).format((item.queue_cnt.get(1) ?: 0).plus(1))
        }

        return getString(R.string.no_need_wait)
    }

    private var listener: OnAreaSelectedListener? = null

    fun setOnAreaSelectedListener(listener: OnAreaSelectedListener) {
        this.listener = listener
    }

    interface OnAreaSelectedListener {
        fun onAreaSelected(area: Area)
    }
}
