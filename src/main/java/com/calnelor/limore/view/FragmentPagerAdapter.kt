/*
 * The page count is the array's length and page n is the fragment at index n, so the array's order
 * is the page order.
 */
package com.calnelor.limore.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calnelor.common.base.BaseFragment

/**
 * A ViewPager2 adapter over a fixed array of fragments, one page each (MainActivity's tabs,
 * OrderRecordActivity's record lists).
 */
class FragmentPagerAdapter(activity: FragmentActivity, private val fragments: Array<out BaseFragment<*, *>>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
