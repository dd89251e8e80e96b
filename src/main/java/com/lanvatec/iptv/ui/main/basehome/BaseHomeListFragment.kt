/*
 * Shared base for the home channel lists. loadData creates one BaseChannelsAdapter with this
 * fragment as its listener, and view-type changes reapply that adapter. A channel click opens
 * PlayerActivity, and a favorite toggle saves the channel through the view model. loadData must
 * run before the menu or any callback touches the lateinit adapter.
 */
package com.lanvatec.iptv.ui.main.basehome

import android.view.Menu
import android.view.MenuInflater
import com.lanvatec.iptv.R
import com.lanvatec.iptv.data.entities.ChannelItem
import com.lanvatec.iptv.ui.base.BaseChannelsAdapter
import com.lanvatec.iptv.ui.base.BaseListFragment
import com.lanvatec.iptv.ui.base.OnChannelEventListener
import com.lanvatec.iptv.ui.player.PlayerActivity

abstract class BaseHomeListFragment : BaseListFragment(),
  OnChannelEventListener {

  lateinit var adapter: BaseChannelsAdapter

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)

    // check the menu item matching the current items view type
    when (adapter.getItemViewType(0)) {
      // getItemViewType(0) takes the type at position 0, and any type other than list or tile
      // checks the grid item.
      BaseChannelsAdapter.VIEW_TYPE_LIST -> menu.findItem(R.id.action_view_list).isChecked = true
      BaseChannelsAdapter.VIEW_TYPE_TILE -> menu.findItem(R.id.action_view_tile).isChecked = true
      else -> menu.findItem(R.id.action_view_grid).isChecked = true
    }
  }

  //region override methods
  override fun loadData() {
    adapter = BaseChannelsAdapter(this)
    setAdapter(adapter)
  }

  override fun onViewTypeChange(viewType: Int) {
    super.onViewTypeChange(viewType)
    adapter.setViewType(viewType)
    // The same adapter is set again after its view type changes, so the list is laid out with the
    // new type.
    setAdapter(adapter)
  }

  override fun onChannelClick(channelItem: ChannelItem) {
    PlayerActivity.start(
      requireContext(),
      channelItem.streamURL.orEmpty(),
      channelItem.channelName,
      action = PlayerActivity.ACTION_IPTV_CHANNEL
    )
  }

  override fun onChannelFavChange(channelItem: ChannelItem, isFav: Boolean) {
    // The flag changes on the item first, and it is saved only when the view model is a
    // BaseHomeFragmentViewModel.
    channelItem.favorite = isFav
    (viewModel as? BaseHomeFragmentViewModel)?.updateChannel(channelItem)
  }
}
