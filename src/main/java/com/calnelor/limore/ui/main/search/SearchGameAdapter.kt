/*
 * Binds search results into list rows, each showing the game name, an icon and a play button. The
 * icon URL is built from game_id, and tapping play passes the same game_id to AreaManager's area
 * selection. Each holder inflates its own row binding from the parent's context.
 */
package com.calnelor.limore.ui.main.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.ImageLoader
import app.ui.setDebouncedClickListener
import obnodex.AreaManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.raldavik.limore.databinding.LayoutSearchItemBinding
import com.calnelor.limore.bean.SearchGame

class SearchGameAdapter : BaseQuickAdapter<SearchGame, SearchGameAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int, data: SearchGame?) {
        // A null item skips binding, so a recycled holder keeps the previous row's text, icon and
        // click handler.
        if (data != null) {
            holder.viewBinding.name.text = data.game_name
            ImageLoader.loadImageWithDefaults(holder.viewBinding.ivGame, "https://static.gamecdn.example/cpccdn/website/static_images/${data.game_id}.ico")
            holder.viewBinding.tvPlay.setDebouncedClickListener{
                AreaManager.getInstance().startAreaSelect(data.game_id)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    /**
     * Inflating with attachToRoot false leaves it to RecyclerView to add the row view to the
     * parent.
     */
    class VH(parent: ViewGroup, val viewBinding: LayoutSearchItemBinding = LayoutSearchItemBinding.inflate(
        LayoutInflater.from(parent.context),parent,false)) : RecyclerView.ViewHolder(viewBinding.root) {

    }

}
