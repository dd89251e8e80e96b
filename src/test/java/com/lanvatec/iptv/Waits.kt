package com.lanvatec.iptv

import android.os.Looper
import java.util.Collections
import org.junit.Assert.assertEquals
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

/**
 * Runs [block], handing it the exceptions that any thread leaves uncaught meanwhile, and fails if
 * there were any.
 */
fun withoutUncaughtExceptions(block: (thrown: List<Throwable>) -> Unit) {
    val thrown = Collections.synchronizedList(mutableListOf<Throwable>())
    val previous = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown.add(e) }
    try {
        block(thrown)
    } finally {
        Thread.setDefaultUncaughtExceptionHandler(previous)
    }
    assertEquals(emptyList<Throwable>(), thrown.toList())
}
