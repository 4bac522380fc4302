package com.obvero.rpm.ui.user_forgot_pwd;

import com.obvero.rpm.ui.base.BaseRemoteFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of UpdatePasswordFragment. BaseRemoteFragment already holds the component, so this
 * only injects UpdatePasswordFragment.
 */
public abstract class Hilt_UpdatePasswordFragment extends BaseRemoteFragment {
  private boolean injected = false;

  Hilt_UpdatePasswordFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((UpdatePasswordFragment_GeneratedInjector) this.generatedComponent()).injectUpdatePasswordFragment(UnsafeCasts.<UpdatePasswordFragment>unsafeCast(this));
    }
  }
}
