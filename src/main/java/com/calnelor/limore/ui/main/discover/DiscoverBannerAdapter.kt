/*
 * Shows a list of AdvsItem as an image carousel in a single full-width row. The adapter holds one
 * item, the whole list, and on bind hands it to a BannerImageAdapter that loads each entry's img
 * with Glide.
 */
package com.calnelor.limore.ui.main.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseSingleItemAdapter
import com.chad.library.adapter.base.fullspan.FullSpanAdapterType
import com.raldavik.limore.databinding.LayoutTopBannerBinding
import com.calnelor.limore.bean.AdvsItem
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

/**
 * FullSpanAdapterType marks this row to span the full width in a grid layout.
 */
class DiscoverBannerAdapter : BaseSingleItemAdapter<List<AdvsItem>, DiscoverBannerAdapter.VH>(), FullSpanAdapterType {
    companion object {
        const val VIEW_TYPE = 0x10000556
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) = VH(parent)

    /**
     * Defaulting viewBinding to an inflation from parent lets onCreateViewHolder build a holder
     * from parent alone. attachToRoot is false because RecyclerView adds the view itself.
     */
    class VH(
        parent: ViewGroup,
        val viewBinding: LayoutTopBannerBinding = LayoutTopBannerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onBindViewHolder(vh: VH, banners: List<AdvsItem>?) {
        // Each bind installs a new banner adapter over the current list, which may be null, so a
        // changed list replaces the shown images.
        vh.viewBinding.banner.setAdapter(object: BannerImageAdapter<AdvsItem>(banners) {
            override fun onBindView(holder: BannerImageHolder?, data: AdvsItem?, position: Int, size: Int) {
                holder?.let { h ->
                    val corner = RoundedCorners(4)
                    Glide.with(h.itemView)
                        .load(data?.img)
                        .apply(
                            RequestOptions
                                .bitmapTransform(corner)
                        )
                        .into(h.imageView)
                }
            }
        }).setIndicator(CircleIndicator(context))
    }
}
