package com.lanvatec.iptv.xtream.ui.accountdetials.lives;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.lanvatec.iptv.xtream.ui.base.BaseXtreamListFragment;
import com.lanvatec.iptv.di.AppComponent;

/**
 * Base of {@link LivesFragment} in the style of Hilt's generated code: injects it from the app's
 * component once it is attached, and builds its view models through the component.
 */
public abstract class Hilt_LivesFragment extends BaseXtreamListFragment {
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (!injected) {
      injected = true;
      AppComponent.get(context).injectLivesFragment((LivesFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return AppComponent.get(requireContext()).viewModelFactory(super.getDefaultViewModelProviderFactory());
  }
}
