/*
 * View binding for the user-height dialog. inflate builds the layout and passes it to bind, which
 * finds the single KFormInput by id and wraps it together with the root LinearLayout.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.kforminput.KFormInput;
import com.obvero.rpm.R;

/**
 * Views of R.layout.dialog_user_height: the height field of the guest-height dialog.
 */
public final class DialogUserHeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KFormInput kfiHeight;

  private DialogUserHeightBinding(@NonNull LinearLayout rootView, @NonNull KFormInput kfiHeight) {
    this.rootView = rootView;
    this.kfiHeight = kfiHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters without adding it;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_user_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserHeightBinding bind(@NonNull View rootView) {
    int id = R.id.kfiHeight;
    // findChildViewById searches the root's children and their descendants, not the root itself,
    // and returns null when nothing matches.
    KFormInput kfiHeight = ViewBindings.findChildViewById(rootView, id);
    if (kfiHeight == null) {
      // The resource name makes the exception message say which id was missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException when the layout's root is not a LinearLayout.
    return new DialogUserHeightBinding((LinearLayout) rootView, kfiHeight);
  }
}
