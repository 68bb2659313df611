/*
 * Shows recharge and consume records as two tabbed pages in a ViewPager2. The fragments and titles
 * arrays share indexes, so position 0 is the subscribe fragment with the recharge title and
 * position 1 is the other-product fragment with the consume title. TabLayoutMediator links the
 * tabs to the pager. The page-change callback is registered in initView and unregistered in
 * onDestroy.
 */
package com.calnelor.limore.ui.inviterecord;

import android.os.Bundle;

import com.google.android.material.tabs.TabLayoutMediator;
import com.raldavik.limore.R;
import com.raldavik.limore.databinding.ActivityOrderRecordBinding;
import com.raldavik.limore.databinding.FragmentOrderSubscribeBinding;
import com.calnelor.common.base.BaseActivity;
import com.calnelor.common.base.BaseFragment;
import com.calnelor.limore.ui.subscribe.OrderFragmentViewModel;
import com.calnelor.limore.ui.subscribe.OrderOtherProductFragment;
import com.calnelor.limore.ui.subscribe.OrderRecordViewModel;
import com.calnelor.limore.ui.subscribe.OrderSubscribeFragment;
import com.calnelor.limore.view.FragmentPagerAdapter;

import viewmodel.ResourceHelper;

public final class OrderRecordActivity extends BaseActivity<ActivityOrderRecordBinding, OrderRecordViewModel> {

    @Override
    public int getLayoutId2() {
       return R.layout.activity_order_record;
    }

    @Override
    public void initData(Bundle bundle) {
    }

    /**
     * Both fragments are created once, together with the activity, and handed to the pager
     * adapter. Their order must match titles.
     */
    @SuppressWarnings("unchecked")
    public final BaseFragment<FragmentOrderSubscribeBinding, OrderFragmentViewModel>[] fragments =
            new BaseFragment[]{new OrderSubscribeFragment(), new OrderOtherProductFragment()};

    @Override
    public void initView() {
        // Swiping is turned off, so pages change only when a tab is tapped.
        getBinding().pager.setUserInputEnabled(false);
        getBinding().pager.setAdapter(new FragmentPagerAdapter(this, fragments));
        getBinding().pager.setCurrentItem(0);
        // The offscreen limit equals the page count, so both fragments stay alive once created.
        getBinding().pager.setOffscreenPageLimit(fragments.length);
        getBinding().pager.registerOnPageChangeCallback(onPageChangeListener);

        // The two true flags ask the mediator to refresh tabs when the adapter's data changes and
        // to scroll smoothly between pages.
        new TabLayoutMediator(getBinding().tabLayout, getBinding().pager, true, true,
                (tab, position) -> tab.setText(titles[position])).attach();
    }


    public final String[] titles = {
            ResourceHelper.getString(R.string.recharge_record),
            ResourceHelper.getString(R.string.consume_record)
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback must be removed with the same instance that was registered, so the field is
        // reused here.
        getBinding().pager.unregisterOnPageChangeCallback(onPageChangeListener);
    }

    public final PageChangeListener onPageChangeListener = new PageChangeListener();

}
