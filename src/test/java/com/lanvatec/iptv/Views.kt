package com.lanvatec.iptv

import android.view.View
import android.view.ViewGroup

/** This view and every view under it, parents before their children. */
fun View.descendants(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).descendants() } } ?: emptyList())
