/*
 * Provides the sync history screen with static navigation actions. Each method forwards to the
 * matching shared action in MainNavGraphDirections and returns whatever that class builds.
 */
package com.obvero.rpm.ui.sync_conture_one;

import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;

public class SyncContureOneHistoryFragmentDirections {
  /**
   * The private constructor leaves the class as a holder of static factory methods only.
   */
  private SyncContureOneHistoryFragmentDirections() {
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
