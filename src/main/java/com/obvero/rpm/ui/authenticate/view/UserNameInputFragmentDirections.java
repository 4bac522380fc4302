/*
 * Builds the single action from the user name screen to the OTP screen through AuthNavDirections.
 */
package com.obvero.rpm.ui.authenticate.view;

import androidx.navigation.NavDirections;

import com.obvero.rpm.R;

public class UserNameInputFragmentDirections {
  private UserNameInputFragmentDirections() {
  }

  public static NavDirections actionUserNameInputFragmentToOtpInputFragment(String authParams, String otp) {
    return AuthNavDirections.toOtpInput(R.id.action_userNameInputFragment_to_otpInputFragment, authParams, otp);
  }
}
