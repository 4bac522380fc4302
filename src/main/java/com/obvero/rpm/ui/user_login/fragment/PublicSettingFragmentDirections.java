/*
 * Lists the navigation actions from the public settings screen. Four local actions wrap a fixed
 * action ID in ActionOnlyNavDirections and pass no arguments. Three forward to the global actions
 * in NavLoginOtpDirections, one of which is a deep-link OTP action that takes authParams and otp.
 */
package com.obvero.rpm.ui.user_login.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.NavLoginOtpDirections;
import com.obvero.rpm.R;

public class PublicSettingFragmentDirections {
  private PublicSettingFragmentDirections() {
  }

  public static NavDirections actionNavigationSettingToNavigationContact() {
    // Each local action builds a new ActionOnlyNavDirections. The ID alone picks the destination,
    // and the argument set is empty.
    return new ActionOnlyNavDirections(R.id.action_navigation_setting_to_navigation_contact);
  }

  public static NavDirections actionNavigationSettingToReportProblem() {
    return new ActionOnlyNavDirections(R.id.action_navigation_setting_to_report_problem);
  }

  public static NavDirections actionNavigationSettingToPermisions() {
    return new ActionOnlyNavDirections(R.id.action_navigation_setting_to_permisions);
  }

  public static NavDirections actionNavigationSettingToNavigationLanguageSet() {
    return new ActionOnlyNavDirections(R.id.action_navigation_setting_to_navigation_language_set);
  }

  public static NavDirections actionGlobalDeeplinkLoginAdvancedFragment() {
    return NavLoginOtpDirections.actionGlobalDeeplinkLoginAdvancedFragment();
  }

  /**
   * This method does no checking itself; NavLoginOtpDirections decides how authParams and otp are
   * validated.
   */
  public static NavLoginOtpDirections.ActionGlobalDeeplinkOtpInputFragment actionGlobalDeeplinkOtpInputFragment(
      String authParams, String otp) {
    return NavLoginOtpDirections.actionGlobalDeeplinkOtpInputFragment(authParams, otp);
  }

  public static NavDirections actionNavigateToTutorial() {
    return NavLoginOtpDirections.actionNavigateToTutorial();
  }
}
