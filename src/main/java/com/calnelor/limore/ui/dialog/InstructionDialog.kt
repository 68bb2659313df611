/*
 * Shows a dialog with a banner of three instruction pages, each an image and a tip. It also has an
 * exit button, a button that copies a download address string to the clipboard and one that opens
 * a URL string in an external viewer. initView builds the page list and hands it to
 * ImageTitleAdapter, which inflates one page layout per holder and binds each PageInfo's image and
 * resolved text by view id.
 */
package com.calnelor.limore.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.setDebouncedClickListener
import com.blankj.utilcode.util.ToastUtils
import com.raldavik.limore.R
import com.raldavik.limore.databinding.DialogInstructionBinding
import com.raldavik.limore.databinding.LayoutInstructionPagerItemBinding
import com.calnelor.common.base.BaseDialog
import com.calnelor.limore.bean.NullDataBean
import com.youth.banner.adapter.BannerAdapter
import viewmodel.ResourceHelper

class InstructionDialog : BaseDialog<DialogInstructionBinding, NullDataBean>() {
    private val fragments = arrayOf(
        InstructionFragment(
            R.mipmap.ic_step1,
            R.string.instruction_tips1
        ), InstructionFragment(
            R.mipmap.ic_step2,
            R.string.instruction_tips2
        ), InstructionFragment(
            R.mipmap.ic_step3,
            R.string.instruction_tips3
        )
    )

    override val layoutId = R.layout.dialog_instruction


    override fun initData() { }

    override fun initView() {

        // List order is page order, step 1 to step 3, and each tip string is paired with the image
        // of the same step.
        val infos: MutableList<PageInfo> = ArrayList()
        infos.add(PageInfo(R.string.instruction_tips1, R.mipmap.ic_step1))
        infos.add(PageInfo(R.string.instruction_tips2, R.mipmap.ic_step2))
        infos.add(PageInfo(R.string.instruction_tips3, R.mipmap.ic_step3))

        mDataBinding.banner.adapter = ImageTitleAdapter(infos)

        mDataBinding.ivExit.setDebouncedClickListener {
            dismiss()
        }

        mDataBinding.layoutCopy.setDebouncedClickListener {
            // Needs the dialog to be attached, since a null context fails the cast to a non-null
            // ClipboardManager.
            val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip gets no label; its text is the resolved string resource, so the copied
            // address follows the app's string resources.
            val clip = ClipData.newPlainText(null, ResourceHelper.getString(R.string.apk_download_address))
            clipboard.setPrimaryClip(clip)
            ToastUtils.showShort(R.string.copy_tips)
        }

        mDataBinding.tvPresent.setDebouncedClickListener {
            // Nothing happens when the dialog has no host activity; the activity also supplies the
            // package manager used for the lookup below.
            activity?.let {
                val intent = Intent(Intent.ACTION_VIEW)
                // The intent has its data when resolved, so this checks for a handler of the URL.
                intent.data = Uri.parse(ResourceHelper.getString(R.string.present_url))
                if (intent.resolveActivity(it.packageManager) != null) {
                    startActivity(intent)
                }
            }
        }
    }

    inner class ImageTitleAdapter(datas: List<PageInfo>) :
        BannerAdapter<PageInfo, ImageTitleAdapter.InstructionPageHolder>(datas) {

        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): InstructionPageHolder {
            // The page view is inflated against the banner's parent for its layout params but not
            // attached, because the adapter attaches it.
            return InstructionPageHolder(
                LayoutInstructionPagerItemBinding.inflate(LayoutInflater.from(context), parent, false)
            )
        }

        /**
         * Views are found by id on itemView rather than through the holder's binding; title holds
         * a string resource id, so it is resolved to text here.
         */
        override fun onBindView(holder: InstructionPageHolder, data: PageInfo, position: Int, size: Int) {
            holder.itemView.findViewById<ImageView>(R.id.iv_tips).setImageResource(data.imgId)
            holder.itemView.findViewById<TextView>(R.id.tv_tips).text = ResourceHelper.getString(data.title)
        }

       inner class InstructionPageHolder(val binding: LayoutInstructionPagerItemBinding) : RecyclerView.ViewHolder(binding.root) {

        }
    }

    /**
     * Value pair of a tip string resource id and an image resource id, compared by content through
     * equals and hashCode.
     */
    class PageInfo(
        @StringRes
        val title: Int,

        @DrawableRes
        val imgId: Int
    ) {

        /**
         * Two pages are equal only when both resource ids match.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is PageInfo) return false
            if (title != o.title) return false
            return imgId == o.imgId
        }

        override fun hashCode(): Int {
            // Matches equals by mixing both ids, e.g. title 3 and imgId 5 give 31 * 3 + 5 = 98.
            var result = title
            result = 31 * result + imgId
            return result
        }

        override fun toString(): String {
            // The int title is printed in quotes, e.g. PageInfo(title='3', imgId=5).
            return "PageInfo(" +
                    "title='" + title + '\'' +
                    ", imgId=" + imgId +
                    ')'
        }
    }
}
