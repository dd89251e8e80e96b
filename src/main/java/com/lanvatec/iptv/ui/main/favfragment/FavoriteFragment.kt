/*
 * Favorites tab: after the base adapter is created, this fragment feeds it favorite channel pages
 * and shows a no-favorites error whenever a load-state change leaves the adapter empty.
 */
package com.lanvatec.iptv.ui.main.favfragment

import androidx.fragment.app.viewModels
import com.lanvatec.iptv.R
import com.lanvatec.iptv.ui.main.basehome.BaseHomeListFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FavoriteFragment : Hilt_FavoriteFragment() {

  companion object {
    fun newInstance(): FavoriteFragment {
      return FavoriteFragment()
    }
  }

  override val viewModel: FavoriteViewModel by viewModels()

  //region override methods
  override fun loadData() {
    // The super call must come first because it creates the adapter used below.
    super.loadData()

    // observe the favorite channels
    viewModel.channels.observe(viewLifecycleOwner) {
      adapter.submitData(lifecycle, it)
    }

    adapter.addLoadStateListener {
      if (adapter.itemCount == 0) {
        setError(getString(R.string.no_favorites), R.drawable.icon_no_fav)
      } else {
        showContent()
      }
    }
  }
  //endregion
}
