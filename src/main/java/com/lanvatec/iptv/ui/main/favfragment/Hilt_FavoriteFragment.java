package com.lanvatec.iptv.ui.main.favfragment;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.lanvatec.iptv.ui.main.basehome.BaseHomeListFragment;
import com.lanvatec.iptv.di.AppComponent;

/**
 * Base of {@link FavoriteFragment} in the style of Hilt's generated code: injects it from the app's
 * component once it is attached, and builds its view models through the component.
 */
public abstract class Hilt_FavoriteFragment extends BaseHomeListFragment {
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (!injected) {
      injected = true;
      AppComponent.get(context).injectFavoriteFragment((FavoriteFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return AppComponent.get(requireContext()).viewModelFactory(super.getDefaultViewModelProviderFactory());
  }
}
