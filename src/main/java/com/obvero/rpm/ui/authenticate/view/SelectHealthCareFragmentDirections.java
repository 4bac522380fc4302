/*
 * Builds the two navigation actions that leave the health care selection screen. Each pairs a
 * fixed action id with the sign-in parameters, and AuthNavDirections turns them into
 * NavDirections.
 */
package com.obvero.rpm.ui.authenticate.view;

import androidx.navigation.NavDirections;

import com.obvero.rpm.R;

public class SelectHealthCareFragmentDirections {
  private SelectHealthCareFragmentDirections() {
  }

  /**
   * The otp string is passed through unchanged; UserNameInputFragment passes null for it.
   */
  public static NavDirections actionHealthCareInputToOtpInputFragment(String authParams, String otp) {
    return AuthNavDirections.toOtpInput(R.id.action_healthCareInput_to_otpInputFragment, authParams, otp);
  }

  public static NavDirections actionHealthCareInputToUserNameInputFragment(String authParams) {
    return AuthNavDirections.withAuthParams(R.id.action_healthCareInput_to_userNameInputFragment, authParams);
  }
}
