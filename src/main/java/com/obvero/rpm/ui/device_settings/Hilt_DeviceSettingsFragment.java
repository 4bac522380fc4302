package com.obvero.rpm.ui.device_settings;

import com.obvero.rpm.ui.base.BaseRemoteFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of DeviceSettingsFragment. BaseRemoteFragment already holds the component, so this
 * only injects DeviceSettingsFragment.
 */
public abstract class Hilt_DeviceSettingsFragment extends BaseRemoteFragment {
  private boolean injected = false;

  Hilt_DeviceSettingsFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DeviceSettingsFragment_GeneratedInjector) this.generatedComponent()).injectDeviceSettingsFragment(UnsafeCasts.<DeviceSettingsFragment>unsafeCast(this));
    }
  }
}
