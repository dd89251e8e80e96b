/*
 * Opens the main screen through MainActivity.start, then finishes so this activity leaves the back
 * stack.
 */
package com.lanvatec.iptv.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanvatec.iptv.ui.main.MainActivity

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainActivity.start(this)
        finish()
    }
}
