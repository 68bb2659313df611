/*
 * Holds a view that must be an ImageView and casts it once so binders can reach it directly; any
 * other view makes the constructor throw ClassCastException.
 */
package com.calnelor.limore.ui.main.game;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(@NonNull View view) {
        super(view);
        imageView = (ImageView) view;
    }
}
