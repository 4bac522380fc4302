/*
 * Supplies the navigation actions for the phone-line setup screen. All four static methods return
 * the shared graph-level NavDirections from MainNavGraphDirections, so this screen defines no
 * actions of its own.
 */
package com.obvero.rpm.ui.phoneline_setup;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;

public class FragmentPhoneLineSetupDirections {
  /**
   * Private, so the class serves only as a holder of static methods and is never instantiated.
   */
  private FragmentPhoneLineSetupDirections() {
  }

  @NonNull
  public static NavDirections actionNavigateToTutorial() {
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
