/*
 * Gives the device-scan screen access to the four app-wide navigation actions by handing each call
 * off to MainNavGraphDirections. The class has no state and no actions of its own.
 */
package com.obvero.rpm.ui.connect_ble;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;

public class DeviceScanFragmentDirections {
  /**
   * Private constructor, so the class is used only through its static methods.
   */
  private DeviceScanFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavigateToTutorial() {
    // Does no work of its own; the action id comes from MainNavGraphDirections.
    return MainNavGraphDirections.actionNavigateToTutorial();
  }

  @NonNull
  public static NavDirections actionNavigationToScheduler() {
    return MainNavGraphDirections.actionNavigationToScheduler();
  }

  @NonNull
  public static NavDirections actionGlobalNavigateToAddDevice() {
    return MainNavGraphDirections.actionGlobalNavigateToAddDevice();
  }

  @NonNull
  public static NavDirections actionNavigationToShortcuts() {
    return MainNavGraphDirections.actionNavigationToShortcuts();
  }
}
