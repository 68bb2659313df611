/*
 * A generic RecyclerView row: each subclass shows one item of type T in bind, and position stays
 * -1 until something assigns it.
 */
package com.calnelor.cloudgame.refresh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that binds one item; position is the adapter position it was last bound at.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public int position = -1;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T data);
}
