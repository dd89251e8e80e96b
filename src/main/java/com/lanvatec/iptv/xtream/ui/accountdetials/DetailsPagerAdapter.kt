/*
 * Supplies the three tabs of an account's details pager: lives, movies and series. Each fragment
 * is built once for the given account and handed back on every request, and each tab title comes
 * from its fragment.
 */
package com.lanvatec.iptv.xtream.ui.accountdetials

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lanvatec.iptv.xtream.data.model.XtreamAccount
import com.lanvatec.iptv.xtream.ui.accountdetials.lives.LivesFragment
import com.lanvatec.iptv.xtream.ui.accountdetials.movies.MoviesFragment
import com.lanvatec.iptv.xtream.ui.accountdetials.series.SeriesFragment
import com.lanvatec.iptv.xtream.ui.base.BaseXtreamListFragment

/**
 * With this behavior, off-screen pages stop at STARTED and only the visible tab is RESUMED.
 */
class DetailsPagerAdapter(val account: XtreamAccount, fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = listOf<BaseXtreamListFragment>(
        LivesFragment.newInstance(account),
        MoviesFragment.newInstance(account),
        SeriesFragment.newInstance(account)
    )

    override fun getCount() = fragments.size

    /**
     * Position 0 is lives, 1 is movies and 2 is series, and getCount limits positions to that
     * range.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? = fragments[position].title
}
