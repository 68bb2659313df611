/*
 * Activity that only shows the empty layout through the shared base activity with a plain base
 * view model; its view and data setup hooks do nothing.
 */
package com.calnelor.limore.ui;

import android.os.Bundle;

import com.raldavik.limore.R;
import com.raldavik.limore.databinding.ActivityEmptyBinding;
import com.calnelor.common.base.BaseActivity;
import com.calnelor.common.base.BaseActivityViewModel;

public final class  MobanActivity  extends BaseActivity<ActivityEmptyBinding, BaseActivityViewModel> {
    @Override
    public int getLayoutId2() {
        return R.layout.activity_empty;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

}
