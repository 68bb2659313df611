/*
 * Binds hot-game entries into ranked rows. Each row shows a title, a subtitle, a rounded icon and
 * a 1-based rank label coloured by position. Tapping a row opens GameDetailActivity with that game
 * and the sourceType given when the adapter was built.
 */
package com.calnelor.limore.ui.main.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.ImageLoader
import app.ui.setDebouncedClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.raldavik.limore.R
import com.raldavik.limore.databinding.LayoutHomeGameItemBinding
import com.calnelor.limore.bean.HotGame
import com.calnelor.limore.ui.main.game.GameDetailActivity
import viewmodel.ResourceHelper

class HomeGameAdapter(
    val sourceType: Int
) : BaseQuickAdapter<HotGame, HomeGameAdapter.VH>() {

    class VH(parent: ViewGroup, val viewBinding: LayoutHomeGameItemBinding = LayoutHomeGameItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )): RecyclerView.ViewHolder(viewBinding.root)


    /**
     * Positions 0, 1 and 2 each get their own colour; any later position, for example 5, falls to
     * white.
     */
    fun getRankColor(position: Int): Int {
        return when (position) {
            0 -> ResourceHelper.getColor(R.color.color_FFFFE972)
            1 -> ResourceHelper.getColor(R.color.color_FF9AFFF7)
            2 -> ResourceHelper.getColor(R.color.color_FFFF9C66)
            else -> ResourceHelper.getColor(R.color.color_white)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(
        holder: VH, position: Int, item: HotGame?
    ) {
        // A null item returns early, so the holder keeps whatever it showed before.
        val game = item ?: return

        holder.viewBinding.tvName.text = game.top_title
        holder.viewBinding.tvDesc.text = game.sub_title

        val rankTextColor = getRankColor(position)
        holder.viewBinding.tvIndex.setTextColor(rankTextColor)
        // The rank is position plus one, so position 0 is formatted as 1 through the no_suffix
        // string.
        holder.viewBinding.tvIndex.text = String.format(ResourceHelper.getString(R.string.no_suffix), position + 1)

        val gameIcon = holder.viewBinding.ivGame
        ImageLoader.loadRoundedImageWithDefaults(gameIcon, game.enter_img, 2f)

        // The lambda captures this row's game, so each row opens its own entry; rapid repeat taps
        // are debounced.
        holder.viewBinding.layoutContent.setDebouncedClickListener {
            GameDetailActivity.start(context, game, sourceType)
        }
    }
}
