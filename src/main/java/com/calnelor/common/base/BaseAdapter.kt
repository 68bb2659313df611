/*
 * Wraps a RecyclerView adapter around a list of items rendered with data binding, with an optional
 * header row, footer row and empty-state row, each set by layout resource id. getItemCount and
 * getItemViewType map every adapter position to one of four type constants. onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder shifts the position past the header before
 * passing the item binding to the subclass's bindItem. Subclasses call the set*Layout methods
 * before the list is shown and supply data through addData or replaceData, which change items and
 * refresh the whole list.
 */
package com.calnelor.common.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.ClickUtils

abstract class BaseAdapter< T : ViewDataBinding, E>(@param:LayoutRes private val itemLayout: Int) : RecyclerView.Adapter<ViewHolder>() {
    private var hasHeader: Boolean = false
    private var hasFooter: Boolean = false
    private var headerLayout = 0
    private var footerLayout = 0
    /**
     * Receives the clicked view, the adapter position and the item. It is read at click time, so
     * it can be assigned or cleared after rows are bound.
     */
    var itemClickListener: ((View, Int, E) -> Unit)? = null
    private var hasEmpty: Boolean = false
    private var emptyLayout = 0
    val items: MutableList<E> = ArrayList()

    /**
     * Used as the inflater source; an adapter made with the one-argument constructor has a null
     * context here and inflates with the parent's.
     */
    var context: Context? = null
        private set


    constructor(@LayoutRes itemLayout: Int, context: Context ) : this(itemLayout ) {
        this.context = context
    }
    fun addData(dataList: List<E>) {
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Only records the layout and does not notify the adapter, so call it before data arrives or
     * refresh afterwards.
     */
    fun setFooterLayout(@LayoutRes layout: Int) {
        this.hasFooter = true
        this.footerLayout = layout
    }

    fun setHeaderLayout(@LayoutRes layout: Int) {
        this.hasHeader = true
        this.headerLayout = layout
    }

    fun setEmptyLayout(@LayoutRes layout: Int) {
        this.hasEmpty = true
        this.emptyLayout = layout
    }

    override fun getItemCount(): Int {
        // With an empty layout set and no items, the list shows exactly one row, and the header
        // and footer are hidden.
        if (hasEmpty && items.size == 0) {
            return 1
        }
        // Example: a header, a footer and 3 items give 5 rows, with the header at 0, the items at
        // 1 to 3 and the footer at 4.
        var count: Int = items.size
        if (hasFooter) {
            count++
        }
        if (hasHeader) {
            count++
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        if (hasEmpty && items.size == 0) {
            return TYPE_EMPTY
        }
        if (hasHeader && position == 0) {
            return TYPE_HEADER
        }
        return if (hasFooter && position == itemCount - 1) {
            TYPE_FOOTER
        } else TYPE_ITEM
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemViewType: Int = getItemViewType(position)
        if (itemViewType == TYPE_ITEM ) {
            // With a header, adapter position 2 maps to items[1].
            val dataPosition: Int = if (hasHeader) position - 1 else position
            // Reading T back from convertView works because onCreateViewHolder inflated the item
            // layout through DataBindingUtil and used its root as the holder's view.
            val binding: T = DataBindingUtil.getBinding<T>(holder.convertView)!!
            bindItem(holder, dataPosition, binding)
            binding.executePendingBindings()
            // The listener uses the position and dataPosition captured when this row was bound.
            ClickUtils.setDebouncedClickListener(holder.convertView) view@{
                val listener = itemClickListener ?: return@view
                listener.invoke(it, position, items[dataPosition])
            }
        } else if (itemViewType == TYPE_FOOTER) {
            onBindFooter(holder)
        } else if (itemViewType == TYPE_HEADER) {
            onBindHeader(holder)
        } else if (itemViewType == TYPE_EMPTY) {
            onBindEmpty(holder)
        } else {
            // Reached only when a subclass's getItemViewType returns a type other than the four
            // constants, and that row's view must come from onCreateOtherBinding.
            val binding: ViewDataBinding? = DataBindingUtil.getBinding<ViewDataBinding>(holder.convertView)
            onBindOther(holder, position, binding!!)
            binding?.executePendingBindings()
        }
    }
    open fun onBindFooter(holder: ViewHolder) {
    }

    open fun onBindHeader(holder: ViewHolder) {
    }

    open fun onBindEmpty(holder: ViewHolder) {
    }

    open fun onBindOther(holder: ViewHolder, position: Int, binding: ViewDataBinding) {
    }

    open fun onCreateOtherBinding(parent: ViewGroup, viewType: Int): ViewDataBinding? {
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var binding: ViewDataBinding? = null
        val inflater = LayoutInflater.from(context ?: parent.context)
        if (viewType == TYPE_ITEM ) {
            binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, itemLayout, parent, false)
        } else if (viewType == TYPE_FOOTER) {
            binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, footerLayout, parent, false)
        } else if (viewType == TYPE_HEADER) {
            binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, headerLayout, parent, false)
        } else if (viewType == TYPE_EMPTY) {
            binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, emptyLayout, parent, false)
        }
        // A subclass that adds view types must return a non-null binding here, because a null
        // result fails at binding!!.
        if (binding == null) binding = onCreateOtherBinding(parent, viewType)
        val convertView: View = binding!!.getRoot()
        return ViewHolder(convertView)
    }

    fun replaceData(dataList: List<E>) {
        items.clear()
        addData(dataList)
        notifyDataSetChanged()
    }

    /**
     * Indexes items directly, so the caller passes a data index, not an adapter position that
     * counts the header.
     */
    fun getItem(position: Int): E {
        return items[position]
    }

    abstract fun bindItem( holder: ViewHolder?, position: Int, binding: T?)

    companion object {
        @JvmField
        val TYPE_ITEM: Int = 0x01
        @JvmField
        val TYPE_FOOTER: Int = 0x02
        @JvmField
        val TYPE_HEADER: Int = 0x03
        @JvmField
        val TYPE_EMPTY: Int = 0x04
    }
}
