/*
 * Shows the details of one account whose id comes from the launching intent, and closes at once if
 * there is no id. It observes the account through the view model, fills the header fields, and
 * then either builds the tabbed pager straight away or first asks the view model to load the
 * account's data. If that load fails, an error message replaces the progress bar and tabs. As a
 * PlayUrlListener, it forwards play requests to PlayerActivity together with the current account
 * id.
 */
package com.lanvatec.iptv.xtream.ui.accountdetials

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log

import androidx.activity.viewModels

import com.lanvatec.iptv.R
import com.lanvatec.iptv.data.Task
import com.lanvatec.iptv.tools.hide
import com.lanvatec.iptv.tools.show
import com.lanvatec.iptv.ui.player.PlayerAction
import com.lanvatec.iptv.ui.player.PlayerActivity
import com.lanvatec.iptv.xtream.data.model.XtreamAccount
import com.lanvatec.iptv.xtream.data.model.parsCreatedDate
import com.lanvatec.iptv.xtream.data.model.parsExpDate
import com.lanvatec.iptv.xtream.ui.base.PlayUrlListener

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.android.synthetic.main.activity_accounts_details.*

import javax.inject.Inject

@AndroidEntryPoint
class AccountDetails : Hilt_AccountDetails(), PlayUrlListener {

    @Inject
    override lateinit var preferences: SharedPreferences

    private val viewModel: AccountsDetailsViewModel by viewModels()

    override val layoutId: Int
        get() = R.layout.activity_accounts_details

    /**
     * Stays -1 when the intent carries no id, and observeDate treats that as a reason to close.
     */
    private var accounId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(accounDetailsToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // start() puts the id under this key, so a launch that skips start() yields -1 here.
        accounId = intent.getIntExtra(EXTRACT_ACCOUNT_ID, -1)
        observeDate()
    }

    private fun observeDate() {
        // Without an account id there is nothing to show
        if (accounId == -1) {
            finish()
            return
        }
        loadAccountInfo()
    }

    private fun loadAccountInfo() {
        // The observer runs on every emission, so each change to the stored account refreshes the
        // header and re-chooses between loading and showing the data.
        viewModel.getAccountById(accounId).observe(this, { account ->
            accountName.text = account.name
            accountCreateDate.text = account.parsCreatedDate()
            accountExpDate.text = account.parsExpDate()
            accountUsername.text = account.username
            accountStatu.text = String.format(getString(R.string.account_status), account.status)

            // The pager appears only after the data is loaded, either already stored or once the
            // load task succeeds.
            if (!account.isDataLoaded) {
                loadAccountData(account)
            } else {
                showData(account)
            }
        })
    }

    private fun loadAccountData(account: XtreamAccount) {
        // Only Success and Error are handled, so any other Task state leaves the screen as it is.
        viewModel.loadAccountInfo(account).observe(this, { task ->
            when (task) {
                is Task.Success -> showData(account)
                is Task.Error -> showError(task.exception)
            }
        })
    }

    private fun showError(exception: Exception) {
        Log.e(TAG, "showError: ", exception)
        pagerLayoutError.text = exception.message
        loadingProgressBar.hide()
        pagerLayoutError.show()
        tabs.hide()
    }

    private fun showData(account: XtreamAccount) {
        val pagerAdapter = DetailsPagerAdapter(account, supportFragmentManager)

        fragmentsPagerView.adapter = pagerAdapter
        // Setting the limit to the page count keeps every detail fragment alive, so switching tabs
        // does not recreate them.
        fragmentsPagerView.offscreenPageLimit = pagerAdapter.count
        fragmentsPagerView.show()
        loadingProgressBar.hide()
        pagerLayoutError.hide()
        // showData can run again on a later account emission, so the pager goes back to the first
        // tab each time.
        fragmentsPagerView.currentItem = 0
        tabs.show()
        tabs.setupWithViewPager(fragmentsPagerView)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun play(url: String, name: String?, @PlayerAction action: String) {
        PlayerActivity.start(this, url, name, accounId, action)
    }

    companion object {
        private const val EXTRACT_ACCOUNT_ID = "account_id"
        private const val TAG = "AccountDetails"

        @JvmStatic
        fun start(context: Context, accountId: Int) {
            // The account id is the only extra, and onCreate reads it back under the same key.
            context.startActivity(Intent(context, AccountDetails::class.java).putExtra(EXTRACT_ACCOUNT_ID, accountId))
        }
    }
}
