// Stand-in for the TextDrawable library's colour picker (com.amulyakhare.textdrawable.util), which no registry
// serves: a random colour out of a fixed palette.
package com.amulyakhare.textdrawable.util

import kotlin.random.Random

class ColorGenerator private constructor(private val colors: List<Int>) {
    val randomColor: Int
        get() = colors[Random.nextInt(colors.size)]

    companion object {
        /** Material design 500 shades. */
        @JvmField
        val MATERIAL = ColorGenerator(
            listOf(
                0xfff44336, 0xffe91e63, 0xff9c27b0, 0xff673ab7, 0xff3f51b5, 0xff2196f3, 0xff03a9f4,
                0xff00bcd4, 0xff009688, 0xff4caf50, 0xff8bc34a, 0xffff9800, 0xffff5722, 0xff795548
            ).map { it.toInt() }
        )
    }
}
