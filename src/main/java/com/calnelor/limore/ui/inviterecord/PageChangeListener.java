/*
 * Page-change callback for ViewPager2 that only defers to the base onPageSelected and adds nothing
 * of its own.
 */
package com.calnelor.limore.ui.inviterecord;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
    }
}
