/*
 * Exposes four navigation actions for the calibration screen by forwarding each one to the
 * matching action in MainNavGraphDirections, so this screen reuses graph-wide destinations.
 */
package com.obvero.rpm.ui.watch_calibration;

import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;

public class CalibrationFragmentDirections {
  /**
   * Private, so the class is only used through its static methods.
   */
  private CalibrationFragmentDirections() {
  }

  public static NavDirections actionNavigateToTutorial() {
    return MainNavGraphDirections.actionNavigateToTutorial();
  }

  public static NavDirections actionNavigationToScheduler() {
    return MainNavGraphDirections.actionNavigationToScheduler();
  }

  public static NavDirections actionGlobalNavigateToAddDevice() {
    return MainNavGraphDirections.actionGlobalNavigateToAddDevice();
  }

  public static NavDirections actionNavigationToShortcuts() {
    return MainNavGraphDirections.actionNavigationToShortcuts();
  }
}
