/*
 * fromBundle requires the sign-in parameters JSON under authParams and throws
 * IllegalArgumentException without it, while the code under otp is optional. toBundle writes both
 * keys back, matching the bundle that AuthNavDirections.toOtpInput builds.
 */
package com.obvero.rpm.ui.authenticate.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

/** Arguments of the OTP screen: the JSON of the sign-in parameters and the code, when a link gave it. */
public class OtpInputFragmentArgs implements NavArgs {
  private final String authParams;
  private final String otp;

  private OtpInputFragmentArgs(String authParams, String otp) {
    this.authParams = authParams;
    this.otp = otp;
  }

  @NonNull
  public static OtpInputFragmentArgs fromBundle(@NonNull Bundle bundle) {
    bundle.setClassLoader(OtpInputFragmentArgs.class.getClassLoader());
    String authParams = bundle.getString("authParams");
    if (authParams == null) {
      throw new IllegalArgumentException("Required argument \"authParams\" is missing and does not have an android:defaultValue");
    }
    // The code is read only when its key exists, so it ends up null both when the key is absent
    // and when it was stored as null, as the directions do when no code is known.
    return new OtpInputFragmentArgs(authParams, bundle.containsKey("otp") ? bundle.getString("otp") : null);
  }

  @NonNull
  public String getAuthParams() {
    return authParams;
  }

  @Nullable
  public String getOtp() {
    return otp;
  }

  @NonNull
  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putString("authParams", authParams);
    // Writes the otp key even when its value is null; fromBundle then finds the key and reads
    // null, giving the same result as a missing key.
    bundle.putString("otp", otp);
    return bundle;
  }
}
