/*
 * Collects a new account's name, server URL, username and password, checks them locally, then asks
 * AddAccountViewModel to verify and store the account. An error from the view model restores the
 * button and shows a Snackbar, while success shows the returned message as a Toast and closes the
 * screen.
 */
package com.lanvatec.iptv.xtream.ui.addaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.lanvatec.iptv.R
import com.lanvatec.iptv.data.Task
import com.lanvatec.iptv.tools.hide
import com.lanvatec.iptv.tools.show
import com.lanvatec.iptv.tools.toText
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddAccountActivity : Hilt_AddAccountActivity() {

    private val viewModel: AddAccountViewModel by viewModels()

    companion object {
        private const val TAG = "AddAccountActivity"

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(context, AddAccountActivity::class.java)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_new_account)
        setSupportActionBar(findViewById(R.id.addNewAccountToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    fun onLogin(view: View) {
        // Hides the clicked view and shows the progress bar before validation, so a failed check
        // has to undo both, as below.
        view.hide()
        findViewById<ProgressBar>(R.id.loginProgressBar).show()
        val name = findViewById<EditText>(R.id.accountName).toText()
        val url = findViewById<EditText>(R.id.accountUrl).toText()
        val username = findViewById<EditText>(R.id.accountUsername).toText()
        val password = findViewById<EditText>(R.id.accountPassword).toText()
        if (!isInputValid(name, url, username, password)) {
            findViewById<ProgressBar>(R.id.loginProgressBar).hide()
            view.show()
            return
        }
        // Argument order differs from the field reads: username and password come before url,
        // matching addNewAccount's signature.
        addNewAccount(name, username, password, url)
    }

    private fun addNewAccount(
        name: String,
        username: String,
        password: String,
        url: String
    ) {
        // Each call observes a fresh LiveData tied to this activity's lifecycle; Task.Loading
        // matches no branch, so the progress bar stays up until Error or Success arrives.
        viewModel.addNewAccount(name, username, password, url).observe(this, Observer {
            when (it) {
                is Task.Error -> showError(it.exception)
                is Task.Success -> onLoginSuccess(it.data as? String)
            }
        })
    }

    private fun onLoginSuccess(message: String?) {
        // A null or non-String payload skips the Toast, but the activity still finishes.
        message?.run {
            Toast.makeText(
                this@AddAccountActivity,
                this,
                Toast.LENGTH_SHORT
            ).show()
        }
        finish()
    }

    private fun showError(exception: Exception) {
        findViewById<ProgressBar>(R.id.loginProgressBar).hide()
        findViewById<Button>(R.id.loginButton).show()
        // Anchored to the login button; falls back to fixed text when the exception has no
        // message.
        Snackbar.make(
            findViewById(R.id.loginButton),
            exception.message ?: "unknown error",
            Snackbar.LENGTH_LONG
        ).show()
        Log.e(TAG, "showError: ", exception)
    }

    // Later checks override earlier ones, so the topmost invalid field gets the focus.
    private fun isInputValid(
        name: String,
        url: String,
        username: String,
        password: String
    ): Boolean {
        var focusView: EditText? = null
        // Holds the message of the last failing check; it is shown only when focusView ends up
        // non-null.
        var cancel = ""
        if (password.isBlank()) {
            cancel = getString(R.string.password_error)
            focusView = findViewById(R.id.accountPassword)
        }
        if (username.isBlank()) {
            cancel = getString(R.string.username_error)
            focusView = findViewById(R.id.accountUsername)
        }
        val urlRegex = Patterns.WEB_URL.toRegex()
        // matches requires the whole string to fit Patterns.WEB_URL, so trailing spaces or extra
        // text fail the check.
        if (url.matches(urlRegex).not()) {
            cancel = getString(R.string.url_error)
            focusView = findViewById(R.id.accountUrl)
        }
        if (name.isBlank()) {
            cancel = getString(R.string.account_name_error)
            focusView = findViewById(R.id.accountName)
        }
        // Example: with a blank name and a blank password, the name check runs last, so only the
        // name field gets an error and focus.
        if (focusView != null) {
            focusView.error = cancel
            focusView.requestFocus()
            return false
        }
        return true
    }
}
