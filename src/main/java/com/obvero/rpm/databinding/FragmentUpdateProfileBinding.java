/*
 * Resolves the buttons, height field, gender group and user-name text of fragment_update_profile
 * under a LinearLayout root. bind checks the five views one by one and throws a
 * NullPointerException naming the first one missing. inflate inflates without attaching, adds the
 * root to parent only when asked, and then calls bind.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

/**
 * View binding for fragment_update_profile: the views the code looks up by id.
 */
public final class FragmentUpdateProfileBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button btnCancel;

  @NonNull
  public final android.widget.Button btnSave;

  @NonNull
  public final android.widget.EditText edtHeight;

  @NonNull
  public final android.widget.RadioGroup rgGender;

  @NonNull
  public final android.widget.TextView tvUserName;

  private FragmentUpdateProfileBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button btnCancel, @NonNull android.widget.Button btnSave, @NonNull android.widget.EditText edtHeight, @NonNull android.widget.RadioGroup rgGender, @NonNull android.widget.TextView tvUserName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.edtHeight = edtHeight;
    this.rgGender = rgGender;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout root is returned, not parent. When attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_update_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateProfileBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: a null lookup breaks out with id holding the missing view's id, so the
    // message after the block names the first absent view, checked in field order.
    missingId: {
      id = R.id.btnCancel;
      // ViewBindings.findChildViewById searches only the root's descendants, never the root
      // itself, and returns null when the root is not a ViewGroup.
      android.widget.Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      android.widget.Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtHeight;
      android.widget.EditText edtHeight = ViewBindings.findChildViewById(rootView, id);
      if (edtHeight == null) {
        break missingId;
      }

      id = R.id.rgGender;
      android.widget.RadioGroup rgGender = ViewBindings.findChildViewById(rootView, id);
      if (rgGender == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      android.widget.TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentUpdateProfileBinding((android.widget.LinearLayout) rootView, btnCancel, btnSave, edtHeight, rgGender, tvUserName);
    }
    // Resolves the numeric id to its resource name so the exception text shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
