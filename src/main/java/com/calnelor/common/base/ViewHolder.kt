/*
 * Keeps each child view found by id, so repeat lookups skip the search.
 */
package com.calnelor.common.base

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of BaseAdapter: its view, and the child views looked up in it, kept by id.
 */
class ViewHolder(val convertView: View) : RecyclerView.ViewHolder(convertView) {
    private val views = SparseArray<View>()

    fun <T : View> getCachedView(id: Int): T {
        var view = views.get(id)
        // A missing id caches null and is searched again next time; the unchecked cast fails only
        // where the caller uses a wrong type.
        if (view == null) {
            view = convertView.findViewById(id)
            views.put(id, view)
        }
        @Suppress("UNCHECKED_CAST")
        return view as T
    }
}
