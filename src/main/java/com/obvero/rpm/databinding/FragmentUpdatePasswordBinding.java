/*
 * Resolves the two KFormInput fields and the submit button of fragment_update_password and pairs
 * them with the LinearLayout root. inflate inflates without attaching, adds the root to parent
 * only on request, and delegates to bind. bind throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvero.rpm.R;
/** View binding for fragment_update_password. */
public final class FragmentUpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.obvero.kforminput.KFormInput kfiPassword;

  @NonNull
  public final com.obvero.kforminput.KFormInput kfiRePassword;

  @NonNull
  public final android.widget.Button btnSubmit;

  private FragmentUpdatePasswordBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.obvero.kforminput.KFormInput kfiPassword, @NonNull com.obvero.kforminput.KFormInput kfiRePassword, @NonNull android.widget.Button btnSubmit) {
    this.rootView = rootView;
    this.kfiPassword = kfiPassword;
    this.kfiRePassword = kfiRePassword;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. With attachToParent true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdatePasswordBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each lookup that returns null breaks out with id still naming that view.
    // Lookups run in the order kfiPassword, kfiRePassword, btnSubmit, so only the first missing
    // one is reported.
    missingId: {
      id = R.id.kfiPassword;
      com.obvero.kforminput.KFormInput kfiPassword = rootView.findViewById(id);
      if (kfiPassword == null) {
        break missingId;
      }

      id = R.id.kfiRePassword;
      com.obvero.kforminput.KFormInput kfiRePassword = rootView.findViewById(id);
      if (kfiRePassword == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      android.widget.Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a LinearLayout, or the
      // cast throws.
      return new FragmentUpdatePasswordBinding((android.widget.LinearLayout) rootView, kfiPassword, kfiRePassword, btnSubmit);
    }
    // getResourceName turns the numeric id into a readable name for the message; it can itself
    // throw if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
