/*
 * Binds problem types into grid items and keeps each item's selected flag on the item object
 * itself. Tapping a title flips that flag, and getSelectedIds later collects the ids of the
 * flagged items.
 */
package com.calnelor.limore.ui.feedback;

import android.content.Context;
import android.view.View;

import app.ui.ClickUtils;

import com.raldavik.limore.R;
import com.raldavik.limore.databinding.ItemProblemBinding;
import com.calnelor.common.base.BaseAdapter;
import com.calnelor.common.base.ViewHolder;
import com.calnelor.limore.bean.ProblemRes;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProblemAdapter extends BaseAdapter<ItemProblemBinding, ProblemRes> {
    public ProblemAdapter(final Context context) {
        super(R.layout.item_problem, context);
    }

    @Override
    public void bindItem(final ViewHolder holder, final int position, final ItemProblemBinding binding) {
        final ProblemRes bean = getItem(position);
        binding.setProblem(bean);
        ClickUtils.setDebouncedClickListener(binding.tvTitle, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // Flips the flag on the bound bean; notifyDataSetChanged then rebinds every row,
                // so each binding shows the new state.
                bean.setSelect(!bean.isSelect());
                notifyDataSetChanged();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Returns ids in list order. The list is empty when nothing is selected, and an id repeats if
     * several items share it.
     */
    public List<Integer> getSelectedIds() {
        List<Integer> ids = new ArrayList<>();
        for (ProblemRes problemRes : getItems()) {
            if (problemRes.isSelect()) {
                ids.add(problemRes.getId());
            }
        }
        return ids;
    }
}
