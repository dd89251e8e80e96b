package com.lanvatec.iptv.xtream.ui.account;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lanvatec.iptv.ui.base.BaseActivity;
import com.lanvatec.iptv.di.AppComponent;

/**
 * Base of {@link AccountsActivity} in the style of Hilt's generated code: injects it from the app's
 * component before its own onCreate code runs, and builds its view models through the component.
 */
public abstract class Hilt_AccountsActivity extends BaseActivity {
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    AppComponent.get(this).injectAccountsActivity((AccountsActivity) this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return AppComponent.get(this).viewModelFactory(super.getDefaultViewModelProviderFactory());
  }
}
