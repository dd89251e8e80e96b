/*
 * Pages a fixed list of fragments, resuming only the visible one, with optional titles matched to
 * pages by position.
 */
package com.lanvatec.iptv.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class BaseFragmentsPagerAdapter<T : Fragment>(
    private val fragments: List<T>,
    fm: FragmentManager
) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val titles = ArrayList<String>()

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * A page with no title at its index, for example position 2 after two titles were added, gets
     * null instead of an exception.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return try {
            titles[position]
        } catch (e: Exception) {
            null
        }
    }

    fun addTitles(vararg titles: String) {
        this.titles.addAll(titles)
    }
}
