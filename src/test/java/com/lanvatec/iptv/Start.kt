/*
 * Launches SplashActivity under Robolectric, builds whichever activity it started from that
 * intent, lets the main looper settle and prints the visible view tree. Each line of the tree
 * shows the view class, its resource name and its text. main runs this test through JUnitCore so
 * it can be started as a plain program. It prints any failure traces and exits with 1 on failure
 * and 0 on success.
 */
package com.lanvatec.iptv

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanvatec.iptv.ui.SplashActivity
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start: Robolectric, the app's host, launches SplashActivity as the launcher does, follows it
 * to the screen it opens and prints that screen's view tree with ids and texts.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun launch() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        // The target class comes from the intent, so this works for whatever screen the splash
        // opens, and asSubclass throws if that class is not an Activity.
        val activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java), next)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("${activity.javaClass.simpleName} is showing:")
        print(activity.window.decorView, "")
    }

    private fun print(view: View, indent: String) {
        // Invisible and gone views are skipped together with all their children.
        if (view.visibility != View.VISIBLE) return
        // Ids of 0 or below, such as NO_ID (-1), are skipped, and runCatching covers ids that have
        // no resource entry.
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}")
        // Each level of nesting adds two spaces, for example a child of the decor view prints with
        // two spaces and its child with four.
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}

fun main() {
    val result = JUnitCore.runClasses(Start::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
