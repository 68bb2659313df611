/*
 * For each row, BaseQuickAdapter gets a VH that inflates the item binding into the parent without
 * attaching it. onBindViewHolder shows the game's title and rounded image and sets the tap.
 * releaseNo is fixed per adapter and passed to every detail launch.
 */
package com.calnelor.limore.ui.main.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.ImageLoader
import app.ui.setDebouncedClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.raldavik.limore.databinding.LayoutHorListItemBinding
import com.calnelor.limore.bean.HotGame
import com.calnelor.limore.ui.main.game.GameDetailActivity

/**
 * The games of a horizontal Discover section (item type 3); a tap opens the game's detail.
 */
class HorListAdapter(val releaseNo: Int) : BaseQuickAdapter<HotGame, HorListAdapter.VH>() {

    class VH(parent: ViewGroup, val viewBinding: LayoutHorListItemBinding = LayoutHorListItemBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: HotGame?) {
        // A null item leaves the row unbound.
        val game = item ?: return
        holder.viewBinding.tvName.text = game.top_title
        ImageLoader.loadRoundedImageWithDefaults(holder.viewBinding.ivGame, game.enter_img, 2f)
        // The listener is replaced on each bind, so a recycled row opens the game it now shows.
        holder.viewBinding.layoutContent.setDebouncedClickListener {
            GameDetailActivity.start(context, game, releaseNo)
        }
    }
}
