package com.obvero.rpm.ui.connect_ble;

import com.obvero.rpm.ui.base.BaseRemoteFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of SelectDeviceTypeFragment. BaseRemoteFragment already holds the component, so this
 * only injects SelectDeviceTypeFragment.
 */
public abstract class Hilt_SelectDeviceTypeFragment extends BaseRemoteFragment {
  private boolean injected = false;

  Hilt_SelectDeviceTypeFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SelectDeviceTypeFragment_GeneratedInjector) this.generatedComponent()).injectSelectDeviceTypeFragment(UnsafeCasts.<SelectDeviceTypeFragment>unsafeCast(this));
    }
  }
}
