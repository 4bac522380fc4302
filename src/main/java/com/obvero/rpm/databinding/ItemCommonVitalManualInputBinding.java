/*
 * Inflates or wraps item_common_vital_manual_input and keeps typed references to its root, input
 * field, label, unit, optional marker and error text. bind looks the five child views up in a
 * fixed order, inputValue, optional, tvError, unitText, vitalLabel, and stops at the first one
 * missing. It then throws with that view's resource name, so a binding is returned only when all
 * five exist.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvero.rpm.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemCommonVitalManualInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputValue;

  @NonNull
  public final TextView optional;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView vitalLabel;

  private ItemCommonVitalManualInputBinding(@NonNull LinearLayout rootView, @NonNull EditText inputValue, @NonNull TextView optional, @NonNull TextView tvError, @NonNull TextView unitText, @NonNull TextView vitalLabel) {
    this.rootView = rootView;
    this.inputValue = inputValue;
    this.optional = optional;
    this.tvError = tvError;
    this.unitText = unitText;
    this.vitalLabel = vitalLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonVitalManualInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonVitalManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind gets the layout root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_common_vital_manual_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonVitalManualInputBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when the block is left, id names the first view
    // that failed. For example, if tvError is absent, id is R.id.tvError and unitText is never
    // searched.
    missingId: {
      id = R.id.inputValue;
      EditText inputValue = ViewBindings.findChildViewById(rootView, id);
      if (inputValue == null) {
        break missingId;
      }

      id = R.id.optional;
      TextView optional = ViewBindings.findChildViewById(rootView, id);
      if (optional == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.unitText;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.vitalLabel;
      TextView vitalLabel = ViewBindings.findChildViewById(rootView, id);
      if (vitalLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemCommonVitalManualInputBinding((LinearLayout) rootView, inputValue, optional, tvError, unitText, vitalLabel);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
