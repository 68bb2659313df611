/*
 * One page of the instruction pager. It holds an image resource id and a text resource id, both
 * set at construction, and shows them in initView.
 */
package com.calnelor.limore.ui.dialog;

import com.raldavik.limore.R;
import com.raldavik.limore.databinding.LayoutInstructionPagerItemBinding;
import com.calnelor.common.base.BaseFragment;
import com.calnelor.common.base.BaseFragmentViewModel;

import viewmodel.ResourceHelper;

public final class  InstructionFragment  extends BaseFragment<LayoutInstructionPagerItemBinding, BaseFragmentViewModel> {
    private final int ivId;
    private final int textId;

    /**
     * 说明书
     */
    public InstructionFragment(int ivId, int textId) {
        super();
        this.ivId = ivId;
        this.textId = textId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_instruction_pager_item;
    }

    @Override
    public void initView() {
        // Both values must be resource ids. The image is applied directly, and the text id is
        // resolved to a string through ResourceHelper.
        getMDataBinding().ivTips.setImageResource(ivId);
        getMDataBinding().tvTips.setText(ResourceHelper.getString(textId));
    }

    @Override
    public void initData() {
    }


    public final int getIvId() {
        return this.ivId;
    }

    public final int getTextId() {
        return this.textId;
    }
}
