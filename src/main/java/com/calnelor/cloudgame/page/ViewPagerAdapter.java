/*
 * Builds a fixed number of ViewPager pages from a PageFactory and titles them from an array. Each
 * page's key object is the view itself.
 */
package com.calnelor.cloudgame.page;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * A ViewPager adapter over a fixed number of pages whose views a factory gives, with a title each.
 */
public class ViewPagerAdapter extends PagerAdapter {
    public interface PageFactory {
        View getPage(int position);
    }

    public final int count;
    public final PageFactory factory;
    public final String[] titles;

    public ViewPagerAdapter(int count, PageFactory factory, String[] titles) {
        this.count = count;
        this.factory = factory;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return count;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = factory.getPage(position);
        // A view the factory returns still attached is not added again, since adding a view that
        // has a parent throws.
        if (page.getParent() == null) {
            container.addView(page);
        }
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity match works because instantiateItem returns the view as its key.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least count entries.
        return titles[position];
    }
}
