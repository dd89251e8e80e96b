package com.lanvatec.iptv

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [condition] holds, while Room, OkHttp and coroutine threads do their
 * work; fails after [timeoutMs].
 */
fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met within $timeoutMs ms")
        Thread.sleep(20)
    }
}
