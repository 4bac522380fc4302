/*
 * Builds the three navigation actions out of the name input screen, each through AuthNavDirections
 * with the sign-in parameters JSON, which must not be null. They lead to the OTP screen with a
 * code that may be null, to the health care choice, and to the user name screen.
 */
package com.obvero.rpm.ui.authenticate.view;

import androidx.navigation.NavDirections;

import com.obvero.rpm.R;

public class NameInputFragmentDirections {
  private NameInputFragmentDirections() {
  }

  public static NavDirections actionNameInputFragmentToOtpInputFragment(String authParams, String otp) {
    return AuthNavDirections.toOtpInput(R.id.action_nameInputFragment_to_otpInputFragment, authParams, otp);
  }

  public static NavDirections actionNameInputFragmentToHealthCareInput(String authParams) {
    return AuthNavDirections.withAuthParams(R.id.action_nameInputFragment_to_healthCareInput, authParams);
  }

  public static NavDirections actionNameInputFragmentToUserNameInputFragment(String authParams) {
    return AuthNavDirections.withAuthParams(R.id.action_nameInputFragment_to_userNameInputFragment, authParams);
  }
}
