/*
 * Paged RecyclerView adapter that shows each account's name, username, URL and formatted expiry
 * date. Taps are reported through the onAccountClick callback. DiffUtil matches rows by id and
 * then compares whole items to decide which rows to redraw.
 */
package com.lanvatec.iptv.xtream.ui.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanvatec.iptv.R
import com.lanvatec.iptv.xtream.data.model.XtreamAccount
import com.lanvatec.iptv.xtream.data.model.parsExpDate

class AccountsAdapter(private val onAccountClick: (account: XtreamAccount) -> Unit)
    : PagingDataAdapter<XtreamAccount, AccountsAdapter.AccountHolder>(AccountDiff) {

    override fun onBindViewHolder(holder: AccountHolder, position: Int) {
        // getItem gives null for placeholders. Such a row is neither bound nor given a new
        // listener, so it keeps whatever it showed before.
        getItem(position)?.let { account ->
            holder.bind(account)
            // The listener is set again on each bind and captures the current account, so a
            // recycled holder reports the right item.
            holder.itemView.setOnClickListener {
                onAccountClick.invoke(account)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AccountHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.account_item_layout,
                parent,
                false
            )
        )

    class AccountHolder(view: View) : RecyclerView.ViewHolder(view) {
        // with makes itemView the receiver, and each bind looks up the four TextViews again.
        fun bind(account: XtreamAccount) = with(itemView) {
            findViewById<TextView>(R.id.accountName).text = account.name
            findViewById<TextView>(R.id.accountUsername).text = account.username
            findViewById<TextView>(R.id.accountUrl).text = account.url
            findViewById<TextView>(R.id.accountExpDate).text = account.parsExpDate()
        }
    }

    companion object {
        val AccountDiff = object : DiffUtil.ItemCallback<XtreamAccount>() {
            override fun areItemsTheSame(oldItem: XtreamAccount, newItem: XtreamAccount) =
                oldItem.id == newItem.id

            // Depends on XtreamAccount's equals, so any difference it detects causes the row to be
            // rebound.
            override fun areContentsTheSame(oldItem: XtreamAccount, newItem: XtreamAccount) =
                oldItem == newItem
        }
    }
}
