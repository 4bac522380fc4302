/*
 * Builds the two navigation actions that leave the account activation screen, each through
 * AuthNavDirections with the sign-in parameters JSON; a null authParams throws, and the OTP action
 * also carries a code that may be null.
 */
package com.obvero.rpm.ui.authenticate.view;

import androidx.navigation.NavDirections;

import com.obvero.rpm.R;

public class AccountActivationFragmentDirections {
  private AccountActivationFragmentDirections() {
  }

  public static NavDirections actionAccountActivationToOtpInputFragment(String authParams, String otp) {
    return AuthNavDirections.toOtpInput(R.id.action_accountActivation_to_otpInputFragment, authParams, otp);
  }

  public static NavDirections actionAccountActivationToNameInputFragment(String authParams) {
    return AuthNavDirections.withAuthParams(R.id.action_accountActivation_to_nameInputFragment, authParams);
  }
}
