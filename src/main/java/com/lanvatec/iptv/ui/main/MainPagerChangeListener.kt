package com.lanvatec.iptv.ui.main

import androidx.viewpager.widget.ViewPager

/**
 * Page change listener with empty defaults; subclasses override only the callbacks they need.
 */
open class MainPagerChangeListener : ViewPager.SimpleOnPageChangeListener()
