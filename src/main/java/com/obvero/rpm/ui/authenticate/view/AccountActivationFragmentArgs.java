/*
 * Reads and writes the single navigation argument of the activation screen, activityType, which is
 * stored in a Bundle as a Serializable ActivityType.
 */
package com.obvero.rpm.ui.authenticate.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.obvero.rpm.data.api.request.ActivityType;

/** Arguments of the activation screen: what the OTP is asked for (activation unless told otherwise). */
public class AccountActivationFragmentArgs implements NavArgs {
  private final ActivityType activityType;

  private AccountActivationFragmentArgs(ActivityType activityType) {
    this.activityType = activityType;
  }

  @NonNull
  public static AccountActivationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // The class loader is set so that the Serializable enum can be resolved when the bundle is
    // read.
    bundle.setClassLoader(AccountActivationFragmentArgs.class.getClassLoader());
    ActivityType activityType = ActivityType.ACTIVATE;
    // A missing key keeps ACTIVATE, but a key that is present with a null value throws
    // IllegalArgumentException.
    if (bundle.containsKey("activityType")) {
      activityType = (ActivityType) bundle.getSerializable("activityType");
      if (activityType == null) {
        throw new IllegalArgumentException("Argument \"activityType\" is marked as non-null but was passed a null value.");
      }
    }
    return new AccountActivationFragmentArgs(activityType);
  }

  @NonNull
  public ActivityType getActivityType() {
    return activityType;
  }

  @NonNull
  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    // The key is always written, so fromBundle(toBundle()) gives back the same value.
    bundle.putSerializable("activityType", activityType);
    return bundle;
  }
}
