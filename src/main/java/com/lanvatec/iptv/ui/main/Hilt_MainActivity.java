package com.lanvatec.iptv.ui.main;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lanvatec.iptv.ui.base.BaseActivity;
import com.lanvatec.iptv.di.AppComponent;

/**
 * Base of {@link MainActivity} in the style of Hilt's generated code: injects it from the app's
 * component before its own onCreate code runs, and builds its view models through the component.
 */
public abstract class Hilt_MainActivity extends BaseActivity {
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    AppComponent.get(this).injectMainActivity((MainActivity) this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return AppComponent.get(this).viewModelFactory(super.getDefaultViewModelProviderFactory());
  }
}
