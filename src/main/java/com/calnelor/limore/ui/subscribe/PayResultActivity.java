/*
 * Payment result screen that only supplies its layout resource to BaseActivity. initData and
 * initView are left empty, so the screen sets up no data and no views of its own.
 */
package com.calnelor.limore.ui.subscribe;

import android.os.Bundle;

import com.raldavik.limore.databinding.ActivityPayResultBinding;
import com.calnelor.common.base.BaseActivity;
import com.calnelor.common.base.BaseActivityViewModel;

/**
 * <pre>
 *     desc   : 支付结果界面
 * </pre>
 */
public final class PayResultActivity extends BaseActivity<ActivityPayResultBinding, BaseActivityViewModel> {
    @Override
    public void initData(Bundle savedInstanceState) {
    }


    @Override
    public void initView() {

    }
    
    @Override
    public int getLayoutId2() {
        return com.raldavik.limore.R.layout.activity_pay_result;
    }
}
