/*
 * Provides the single, full-span guide item in ComputerFragment's list and wires its two taps.
 * Tapping the copy row puts the download-address string on the clipboard and shows a toast. The
 * present text is drawn underlined and anti-aliased, and tapping it opens the present URL with
 * ACTION_VIEW through the fragment's activity. Both taps use debounced listeners, and each bind
 * installs them again on the views the holder reuses.
 */
package com.calnelor.limore.ui.main.computer

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.setDebouncedClickListener
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseSingleItemAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.raldavik.limore.R
import com.chad.library.adapter.base.fullspan.FullSpanAdapterType
import viewmodel.ResourceHelper.getString

class ComputerGuideAdapter(val fragment: ComputerFragment) :
    BaseSingleItemAdapter<Any, QuickViewHolder>(), FullSpanAdapterType {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.guide_computer, parent)
    }

    /**
     * This returns true for every item type, so the item takes the whole row in grid or staggered
     * layouts.
     */
    override fun isFullSpanItem(itemType: Int): Boolean = true

    override fun onBindViewHolder(holder: QuickViewHolder, item: Any?) {

        holder.getView<LinearLayout>(R.id.layout_guide)
            .findViewById<LinearLayout>(R.id.layout_copy).run {
                setDebouncedClickListener {
                    // The clipboard comes from the adapter's own context instead of the fragment,
                    // so the copy does not depend on the fragment still being attached.
                    val cmb =
                        this@ComputerGuideAdapter.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cmb.setPrimaryClip(
                        ClipData.newPlainText(
                            null,
                            getString(R.string.apk_download_address)
                        )
                    )
                    ToastUtils.showShort(R.string.copy_tips)

                }
            }

        holder.getView<LinearLayout>(R.id.layout_guide)
            .findViewById<TextView>(R.id.tv_present)
            .paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线

        holder.getView<LinearLayout>(R.id.layout_guide)
            .findViewById<TextView>(R.id.tv_present)
            .paint.isAntiAlias = true  //抗锯齿

        holder.getView<LinearLayout>(R.id.layout_guide)
            .findViewById<TextView>(R.id.tv_present)
            .setDebouncedClickListener {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.present_url)))
                val activity = fragment.activity
                // The intent carries its data when resolved, so it checks for a handler of the
                // link. Nothing happens if the fragment is detached.
                if (activity != null && intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                }
            }
    }
}
