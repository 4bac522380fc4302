package com.obvero.rpm.ui.user_login;

import com.obvero.rpm.ui.base.BaseAuthActivity;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of LoginActivity. BaseAuthActivity already holds the component, so this only injects
 * LoginActivity.
 */
public abstract class Hilt_LoginActivity extends BaseAuthActivity {
  private boolean injected = false;

  Hilt_LoginActivity() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LoginActivity_GeneratedInjector) this.generatedComponent()).injectLoginActivity(UnsafeCasts.<LoginActivity>unsafeCast(this));
    }
  }
}
