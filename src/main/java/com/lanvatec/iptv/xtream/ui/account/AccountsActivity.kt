/*
 * Lists saved accounts from a paged source, opens an account's details on tap, and opens the
 * add-account screen from the menu. onCreate sets up the toolbar with an up arrow, then
 * observeData connects an AccountsAdapter to the RecyclerView. It feeds each PagingData from the
 * view model's LiveData into that adapter. The adapter's load-state listener switches between the
 * progress bar, the list and the empty text.
 */
package com.lanvatec.iptv.xtream.ui.account

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.lanvatec.iptv.R
import com.lanvatec.iptv.xtream.ui.accountdetials.AccountDetails
import com.lanvatec.iptv.xtream.ui.addaccount.AddAccountActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class AccountsActivity : Hilt_AccountsActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) = context.startActivity(
            Intent(context, AccountsActivity::class.java)
        )

        const val START_ACTION = "com.example.iptv.ADD_XTREAM_ACCOUNT"
    }

    override val layoutId: Int get() = R.layout.activity_accounts

    private val viewModel: AccountsViewModel by viewModels()
    /**
     * Injected by Hilt, and it overrides a property declared by the base class.
     */
    @Inject override lateinit var preferences: SharedPreferences
    private lateinit var accountsAdapter: AccountsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accounts)

        setSupportActionBar(findViewById<Toolbar>(R.id.accountsToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        observeData()
    }

    private fun observeData() {
        accountsAdapter = AccountsAdapter {
            AccountDetails.start(this, it.id)
        }
        // A refresh error also falls through to the empty view, so a failed load looks the same as
        // having no accounts. For example, refresh NotLoading with itemCount 0 shows the empty
        // text, while itemCount 3 shows the list.
        accountsAdapter.addLoadStateListener {
            val loading = it.refresh is LoadState.Loading
            val error = it.refresh is LoadState.Error
            val empty = accountsAdapter.itemCount == 0

            if (loading) {
                setLoading(true)
            } else if (error || empty) {
                setEmpty()
            } else {
                setLoading(false)
            }
        }
        findViewById<RecyclerView>(R.id.accountsRecyclerView).adapter = accountsAdapter
        viewModel.getAllAccounts().observe(this) {
            // submitData is tied to the activity lifecycle, so paging for this data stops when the
            // activity is destroyed.
            accountsAdapter.submitData(lifecycle, it)
        }
    }

    private fun setEmpty() {
        findViewById<RecyclerView>(R.id.accountsRecyclerView).visibility = View.GONE
        findViewById<ProgressBar>(R.id.accountsProgress).visibility = View.GONE
        findViewById<TextView>(R.id.accountsEmptyView).visibility = View.VISIBLE
    }

    /**
     * With false, this shows the list and hides both the progress bar and the empty text.
     */
    private fun setLoading(loading: Boolean) {
        findViewById<RecyclerView>(R.id.accountsRecyclerView).visibility = if (loading) View.GONE else View.VISIBLE
        findViewById<ProgressBar>(R.id.accountsProgress).visibility = if (loading) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.accountsEmptyView).visibility = View.GONE
    }

    /**
     * The up arrow simply finishes this activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.accounts_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // After opening the add screen, the item still goes on to the superclass handler, and its
        // result is what gets returned.
        if (item.itemId == R.id.action_add_new_account) {
            AddAccountActivity.start(this)
        }
        return super.onOptionsItemSelected(item)
    }
}
