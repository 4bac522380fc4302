package com.obvero.rpm.ui.user_forgot_pwd;

import com.obvero.rpm.ui.base.BaseRemoteFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of EnterOPTFragment. BaseRemoteFragment already holds the component, so this only
 * injects EnterOPTFragment.
 */
public abstract class Hilt_EnterOPTFragment extends BaseRemoteFragment {
  private boolean injected = false;

  Hilt_EnterOPTFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((EnterOPTFragment_GeneratedInjector) this.generatedComponent()).injectEnterOPTFragment(UnsafeCasts.<EnterOPTFragment>unsafeCast(this));
    }
  }
}
