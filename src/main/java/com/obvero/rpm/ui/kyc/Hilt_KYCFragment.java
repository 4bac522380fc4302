package com.obvero.rpm.ui.kyc;

import com.obvero.rpm.ui.agent_webview.AgentWebFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of KYCFragment. AgentWebFragment already holds the component, so this only injects
 * KYCFragment.
 */
public abstract class Hilt_KYCFragment extends AgentWebFragment {
  private boolean injected = false;

  Hilt_KYCFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((KYCFragment_GeneratedInjector) this.generatedComponent()).injectKYCFragment(UnsafeCasts.<KYCFragment>unsafeCast(this));
    }
  }
}
