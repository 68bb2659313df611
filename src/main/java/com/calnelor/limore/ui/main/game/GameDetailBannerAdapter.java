/*
 * Feeds a banner with one full-page, center-cropped ImageView per GameMedia item. The views are
 * created in code rather than inflated, and each item's URL is loaded through ImageLoader when its
 * page is bound.
 */
package com.calnelor.limore.ui.main.game;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calnelor.limore.bean.GameMedia;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import app.ui.ImageLoader;

public final class GameDetailBannerAdapter extends BannerAdapter<GameMedia, ImageHolder> {
    public GameDetailBannerAdapter(List<GameMedia> datas) {
        super(datas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        ImageView imageView = new ImageView(context);
        // MATCH_PARENT for both width and height, so each image fills its page before
        // center-cropping.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, GameMedia data, int position, int size) {
        // A null item skips loading, so a reused view keeps the image it last showed.
        if (data != null) {
            ImageView imageView = holder.imageView;
            ImageLoader.loadImageWithDefaults(imageView, data.getUrl());
        }

    }
}
