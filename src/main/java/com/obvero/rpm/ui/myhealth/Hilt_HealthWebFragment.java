package com.obvero.rpm.ui.myhealth;

import com.obvero.rpm.ui.agent_webview.AgentWebFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of HealthWebFragment. AgentWebFragment already holds the component, so this only
 * injects HealthWebFragment.
 */
public abstract class Hilt_HealthWebFragment extends AgentWebFragment {
  private boolean injected = false;

  Hilt_HealthWebFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((HealthWebFragment_GeneratedInjector) this.generatedComponent()).injectHealthWebFragment(UnsafeCasts.<HealthWebFragment>unsafeCast(this));
    }
  }
}
