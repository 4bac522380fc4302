package com.obvero.rpm.ui.connect_dexcom;

import com.obvero.rpm.ui.base.BaseRemoteFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of DexcomConnectFragment. BaseRemoteFragment already holds the component, so this
 * only injects DexcomConnectFragment.
 */
public abstract class Hilt_DexcomConnectFragment extends BaseRemoteFragment {
  private boolean injected = false;

  Hilt_DexcomConnectFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DexcomConnectFragment_GeneratedInjector) this.generatedComponent()).injectDexcomConnectFragment(UnsafeCasts.<DexcomConnectFragment>unsafeCast(this));
    }
  }
}
