/*
 * View binding for the set-launcher dialog. inflate creates the layout and always passes it to
 * bind, which looks up a checkbox and two buttons by id and stops at the first one absent. The
 * views are then kept in final fields together with the root LinearLayout.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvero.rpm.R;
/** View binding for dialog_set_launcher. */
public final class DialogSetLauncherBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.CheckBox cbSkipRequestAgain;

  @NonNull
  public final android.widget.Button buttonOk;

  @NonNull
  public final android.widget.Button buttonCancel;

  private DialogSetLauncherBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.CheckBox cbSkipRequestAgain, @NonNull android.widget.Button buttonOk, @NonNull android.widget.Button buttonCancel) {
    this.rootView = rootView;
    this.cbSkipRequestAgain = cbSkipRequestAgain;
    this.buttonOk = buttonOk;
    this.buttonCancel = buttonCancel;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false but still passes parent, so the root gets layout parameters
    // from it; parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_set_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetLauncherBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so after a break it names exactly the view that was missing.
    int id;
    // Each break skips the return and lands on the exception below; reaching the return means all
    // three views were found.
    missingId: {
      id = R.id.cbSkipRequestAgain;
      // rootView.findViewById can also match rootView itself, not only its descendants.
      android.widget.CheckBox cbSkipRequestAgain = rootView.findViewById(id);
      if (cbSkipRequestAgain == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      android.widget.Button buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      android.widget.Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a LinearLayout.
      return new DialogSetLauncherBinding((android.widget.LinearLayout) rootView, cbSkipRequestAgain, buttonOk, buttonCancel);
    }
    // For example, with the checkbox and the OK button present but no Cancel button, id here is
    // R.id.buttonCancel and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
