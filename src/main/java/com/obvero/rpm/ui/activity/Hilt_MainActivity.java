package com.obvero.rpm.ui.activity;

import com.obvero.rpm.ui.base.BaseAuthActivity;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of MainActivity. BaseAuthActivity already holds the component, so this only injects
 * MainActivity.
 */
public abstract class Hilt_MainActivity extends BaseAuthActivity {
  private boolean injected = false;

  Hilt_MainActivity() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MainActivity_GeneratedInjector) this.generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
    }
  }
}
