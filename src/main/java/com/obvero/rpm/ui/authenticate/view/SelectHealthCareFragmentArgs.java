/*
 * Converts the health care selection screen's one required string between a Bundle and a typed
 * object. fromBundle reads it under the key "authParams" and rejects a missing value. toBundle
 * writes it back under the same key, so the two calls round-trip.
 */
package com.obvero.rpm.ui.authenticate.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/** Arguments of the screen: the JSON of the sign-in parameters gathered so far. */
public class SelectHealthCareFragmentArgs implements NavArgs {
  private final String authParams;

  private SelectHealthCareFragmentArgs(String authParams) {
    this.authParams = authParams;
  }

  @NonNull
  public static SelectHealthCareFragmentArgs fromBundle(@NonNull Bundle bundle) {
    bundle.setClassLoader(SelectHealthCareFragmentArgs.class.getClassLoader());
    String authParams = bundle.getString("authParams");
    // getString gives null both for an absent key and for a stored null, so either case fails here
    // rather than later in the screen.
    if (authParams == null) {
      throw new IllegalArgumentException("Required argument \"authParams\" is missing and does not have an android:defaultValue");
    }
    return new SelectHealthCareFragmentArgs(authParams);
  }

  @NonNull
  public String getAuthParams() {
    return authParams;
  }

  @NonNull
  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putString("authParams", authParams);
    return bundle;
  }
}
