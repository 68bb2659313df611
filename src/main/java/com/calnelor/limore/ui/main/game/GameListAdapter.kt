/*
 * Binds HotGame items into list rows that show the two titles and the entry image. Tapping a row
 * opens GameDetailActivity with that game and the adapter's release number, which the owning
 * screen updates through setReleaseNo.
 */
package com.calnelor.limore.ui.main.game

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.ClickUtils
import app.ui.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.raldavik.limore.databinding.LayoutGameListItemBinding
import com.calnelor.limore.bean.HotGame

class GameListAdapter : BaseQuickAdapter<HotGame, GameListAdapter.VH>() {

    /**
     * One value is shared by all rows and stays 0 until setReleaseNo is called.
     */
    private var releaseNo = 0

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: HotGame?) {
        item?.let { game ->
            holder.viewBinding.tvTitle.text = game.top_title
            holder.viewBinding.tvContent.text = game.sub_title
            ImageLoader.loadImageWithDefaults(holder.viewBinding.ivGame, game.enter_img)

            // item 点击事件
            ClickUtils.setDebouncedClickListener(holder.viewBinding.layoutContent) {
                // releaseNo is read when the row is clicked, not when it is bound, so the latest
                // value set is the one sent.
                GameDetailActivity.start(context, game, releaseNo)
            }
        }
    }

    fun setReleaseNo(releaseNo: Int) {
        this.releaseNo = releaseNo
    }

    /**
     * The binding is inflated with attachToRoot set to false because RecyclerView attaches the row
     * view itself.
     */
    class VH(parent: ViewGroup, val viewBinding: LayoutGameListItemBinding = LayoutGameListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)):
        RecyclerView.ViewHolder(viewBinding.root)
}
