package com.lanvatec.iptv.xtream.ui.addaccount;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;
import com.lanvatec.iptv.di.AppComponent;

/**
 * Base of {@link AddAccountActivity} in the style of Hilt's generated code: injects it from the app's
 * component before its own onCreate code runs, and builds its view models through the component.
 */
public abstract class Hilt_AddAccountActivity extends AppCompatActivity {
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    AppComponent.get(this).injectAddAccountActivity((AddAccountActivity) this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return AppComponent.get(this).viewModelFactory(super.getDefaultViewModelProviderFactory());
  }
}
