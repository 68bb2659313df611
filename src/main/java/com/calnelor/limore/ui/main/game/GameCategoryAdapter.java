/*
 * Binds GameType items to category tabs and colors the checked one differently from the rest. A
 * tap checks the tapped item, clears all others, posts a CategoryEvent and redraws every row.
 * getCheckedId scans the items to report the current choice.
 */
package com.calnelor.limore.ui.main.game;

import android.content.Context;
import android.widget.TextView;

import com.raldavik.limore.R;
import com.raldavik.limore.databinding.LayoutGameCategoryItemBinding;
import com.calnelor.common.base.BaseAdapter;
import com.calnelor.common.base.ViewHolder;
import com.calnelor.limore.bean.GameType;

import event.CategoryEvent;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import viewmodel.ResourceHelper;

import app.ui.ClickUtils;

/**
 * Category tabs where at most one item is meant to be checked; a tap posts CategoryEvent.
 */
public final class GameCategoryAdapter extends BaseAdapter<LayoutGameCategoryItemBinding, GameType> {
    public final Context context2;
    public final GameViewModel viewModel;

    public GameCategoryAdapter(Context context, GameViewModel viewModel) {
        super(R.layout.layout_game_category_item, context);
        this.context2 = context;
        this.viewModel = viewModel;
    }

    // Id of the first checked category, or 0 when none is checked
    public final int getCheckedId() {
        // Example: with items A unchecked, B checked and C checked, the loop stops at B and
        // returns B's id. An empty list, or one with nothing checked, ends with element null and
        // returns 0.
        Iterator<GameType> iterator = this.getItems().iterator();

        Object element;
        do {
            if (!iterator.hasNext()) {
                element = null;
                break;
            }

            element = iterator.next();
        } while(!((GameType)element).isCheck());

        GameType checked = (GameType)element;
        return checked != null ? checked.getId() : 0;
    }

    @Override
    public void bindItem(ViewHolder holder, int position, LayoutGameCategoryItemBinding binding) {
        GameType bean = this.getItem(position);
        binding.tvCategoryName.setText(bean.getTitle());
        // Checked tabs use color_FFFDE481 and the rest use color_FFF5E9E9, so a tab's color
        // changes only when its row is rebound.
        binding.tvCategoryName.setTextColor(ResourceHelper.getColor(bean.isCheck() ? R.color.color_FFFDE481 : R.color.color_FFF5E9E9));
        TextView categoryName = binding.tvCategoryName;
        // The clicked category becomes the only checked one
        ClickUtils.setDebouncedClickListener(categoryName, it -> {
            GameType checked = null;
            for (GameType item : this.getItems()) {
                // Intrinsics.areEqual compares with equals, so any item equal to bean is checked
                // and every other item is cleared.
                item.setCheck(Intrinsics.areEqual(item, bean));
                if (item.isCheck()) {
                    checked = bean;
                }
            }
            // checked stays null only if no item equals bean; in that case every item has been
            // cleared, yet nothing is posted or redrawn.
            if (checked != null) {
                // The event carries category 0; the receiver reads the choice back through
                // getCheckedId.
                EventBus.getDefault().post(new CategoryEvent());
                // Every row must be rebound because the previously checked tab has to lose its
                // highlight color too.
                notifyDataSetChanged();
            }
            return Unit.INSTANCE;
        });
    }
}
