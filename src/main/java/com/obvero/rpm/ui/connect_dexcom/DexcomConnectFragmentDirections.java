/*
 * Gives the Dexcom connect screen the four app-wide navigation actions by handing each call off to
 * MainNavGraphDirections. It defines no local actions and holds no state.
 */
package com.obvero.rpm.ui.connect_dexcom;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;

public class DexcomConnectFragmentDirections {
  /**
   * Private, so the class serves only as a holder of its static methods.
   */
  private DexcomConnectFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavigateToTutorial() {
    // Hands off to the shared graph directions; nothing is built here.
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
