/*
 * Supplies the main pager's two fixed pages, home then favorites. They are built once in init and
 * reused by every getItem call. The order matters because MainActivity maps bottom-bar item
 * indexes straight to these positions.
 */
package com.lanvatec.iptv.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lanvatec.iptv.ui.base.BaseListFragment
import com.lanvatec.iptv.ui.main.favfragment.FavoriteFragment
import com.lanvatec.iptv.ui.main.homefragment.HomeFragment

/**
 * Only the visible page reaches the resumed state; the other page stays started.
 */
class MainPagerAdapter(fm: FragmentManager): FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){
    private val fragments = ArrayList<BaseListFragment>()
    init {
        fragments.add(HomeFragment.newInstance())
        fragments.add(FavoriteFragment.newInstance())
    }
    override fun getItem(position: Int): Fragment = fragments[position]
    override fun getCount(): Int = fragments.size
    /**
     * Every stored fragment is a BaseListFragment, so the title comes from its getTitle.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when(fragments[position]){
            is BaseListFragment -> fragments[position].getTitle()
            else -> super.getPageTitle(position)
        }
    }
}
