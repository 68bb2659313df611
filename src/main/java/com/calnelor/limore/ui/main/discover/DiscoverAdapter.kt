/*
 * Renders the discover feed as one RecyclerView with five row kinds, each handled by its own
 * listener registered in init and picked per position by the item's itemType. Grid and horizontal
 * rows host a nested RecyclerView whose adapter is built from the item's data list and release_no
 * on every bind. Title rows pass taps on their more button to the one OnItemSelectListener given
 * through setListener, while game rows open GameDetailActivity directly. When the outer list lays
 * items out in a grid, every row kind except single game items spans the full width.
 */
package com.calnelor.limore.ui.main.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ClickUtils
import app.ui.ImageLoader
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.chad.library.adapter.base.BaseMultiItemAdapter.OnMultiItemAdapterListener
import com.raldavik.limore.databinding.LayoutDiscoverItemBinding
import com.raldavik.limore.databinding.LayoutDiscoverListTitleBinding
import com.raldavik.limore.databinding.LayoutDiscoverScreenItemBinding
import com.raldavik.limore.databinding.LayoutHorListGroupBinding
import com.raldavik.limore.databinding.LayoutTop10GroupBinding
import com.calnelor.limore.bean.HomeEntity
import com.calnelor.limore.ui.main.game.GameDetailActivity

/**
 * The row kind of each entry comes from HomeEntity.itemType through onItemViewType, so entries
 * should carry one of the values registered in init.
 */
class DiscoverAdapter(data: List<HomeEntity>)
    : BaseMultiItemAdapter<HomeEntity>(data) {

    // Item types: 0 screen, 1 section title, 2 game item, 3 horizontal list, 4 top-10 grid
    init {
        // Each addItemType call returns the adapter, so all registrations chain into one
        // expression that ends with the type lookup.
        addItemType(
            4,
            object : OnMultiItemAdapterListener<HomeEntity, ItemTopVH> {
                override fun onBind(
                    holder: ItemTopVH,
                    position: Int,
                    item: HomeEntity?
                ) {
                    if (item == null) return
                    // A new HomeGameAdapter is created on every bind, so a recycled holder gets
                    // this row's games rather than the previous row's. release_no is passed down
                    // so the child adapter gets the same release value as the parent item.
                    val glAdapter = HomeGameAdapter(item.release_no)
                    glAdapter.submitList(item.data)
                    // With two spans, ten entries in item.data lay out as five rows of two.
                    holder.viewBinding.recyclerView.layoutManager =
                        GridLayoutManager(context, 2)
                    holder.viewBinding.recyclerView.adapter = glAdapter
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): ItemTopVH {
                    val binding = LayoutTop10GroupBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    return ItemTopVH(binding)
                }

                // Full span keeps the nested grid as wide as the outer list instead of fitting it
                // into one cell.
                override fun isFullSpanItem(itemType: Int): Boolean = true
            }
        ).addItemType(
            3,
            object : OnMultiItemAdapterListener<HomeEntity, ItemHorListVH> {
                override fun onBind(
                    holder: ItemHorListVH,
                    position: Int,
                    item: HomeEntity?
                ) {
                    if (item == null) return
                    val glAdapter = HorListAdapter(item.release_no)
                    glAdapter.submitList(item.data)
                    // Horizontal orientation lets the entries of item.data scroll sideways inside
                    // a single row of the outer list.
                    val layoutManager = LinearLayoutManager(context)
                    layoutManager.orientation = LinearLayoutManager.HORIZONTAL

                    holder.viewBinding.horRecycler.layoutManager = layoutManager
                    holder.viewBinding.horRecycler.adapter = glAdapter
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): ItemHorListVH {
                    val binding = LayoutHorListGroupBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    return ItemHorListVH(binding)
                }

                override fun isFullSpanItem(itemType: Int): Boolean = true
            }
        ).addItemType(
            1,
            object : OnMultiItemAdapterListener<HomeEntity, TitleVH> {
                override fun onBind(holder: TitleVH, position: Int, item: HomeEntity?) {
                    if (item == null) return
                    holder.viewBinding.sectionTitleText.text = item.sectionTitle
                    // The lambda reads listener when tapped, not when bound, so a listener set
                    // after the row is shown is still used. If none is set, the tap does nothing.
                    ClickUtils.setDebouncedClickListener(holder.viewBinding.ivMore) {
                        listener?.onItemSelected(item.id)
                    }
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): TitleVH {
                    val binding = LayoutDiscoverListTitleBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                    return TitleVH(binding)
                }

                override fun isFullSpanItem(itemType: Int): Boolean = true
            }
        ).addItemType(
            0, ScreenItemDelegate()
        )
            .addItemType(
                2,
                object : OnMultiItemAdapterListener<HomeEntity, ItemGridVH> {
                    override fun onBind(
                        holder: ItemGridVH,
                        position: Int,
                        item: HomeEntity?
                    ) {
                        if (item == null) return
                        // Rows without a hotGame return here, so the texts, image and click
                        // listener are set only when a game exists.
                        val game = item.hotGame ?: return
                        holder.viewBinding.nameText.text = game.top_title
                        holder.viewBinding.descText.text = game.sub_title
                        ImageLoader.loadRoundedImageWithDefaults(
                            holder.viewBinding.ivGame,
                            game.enter_img,
                            2f
                        )
                        ClickUtils.setDebouncedClickListener(holder.viewBinding.layoutContent) {
                            // context here is the adapter's own context, since onBind has no
                            // context parameter. item.hotGame was non-null when the row was bound,
                            // because the check above returns otherwise.
                            GameDetailActivity.start(
                                context,
                                item.hotGame,
                                item.release_no
                            )
                        }
                    }

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): ItemGridVH {
                        val binding = LayoutDiscoverItemBinding.inflate(
                            LayoutInflater.from(context), parent, false
                        )
                        return ItemGridVH(binding)
                    }

                    // Not full span: in a grid-managed outer list each game item takes one cell,
                    // so several sit side by side.
                    override fun isFullSpanItem(itemType: Int): Boolean = false
                }
            ).onItemViewType { position, list ->
                list[position].itemType
            }
    }

    companion object

    /**
     * Each holder exposes its generated view binding so the matching onBind can reach views
     * without lookups.
     */
    class ItemGridVH(val viewBinding: LayoutDiscoverItemBinding) : RecyclerView.ViewHolder(viewBinding.root)

    class TitleVH(val viewBinding: LayoutDiscoverListTitleBinding) : RecyclerView.ViewHolder(viewBinding.root)

    class ItemScreenVH(val viewBinding: LayoutDiscoverScreenItemBinding) : RecyclerView.ViewHolder(viewBinding.root)

    class ItemTopVH(val viewBinding: LayoutTop10GroupBinding) : RecyclerView.ViewHolder(viewBinding.root)

    class ItemHorListVH(val viewBinding: LayoutHorListGroupBinding) : RecyclerView.ViewHolder(viewBinding.root)

    /**
     * Receives item.id of the title row whose more button was tapped, as AppId.
     */
    interface OnItemSelectListener {
        fun onItemSelected(AppId: Int)
    }

    /**
     * 設置點擊回調
     */
    private var listener: OnItemSelectListener? = null

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun setListener(listener: OnItemSelectListener) {
        this.listener = listener
    }
}
