/*
 * View binding for item_simple_with_icon: inflate creates the layout, and bind looks up its four
 * child views by id and wraps them, with the LinearLayout root, in a new instance. bind checks the
 * ids in a fixed order and stops at the first one not found, throwing a NullPointerException that
 * names that resource. All fields are final and only hold the views found at construction.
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
 * View binding for item_simple_with_icon: the views the code looks up by id.
 */
public final class ItemSimpleWithIconBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView imvStatus;

  @NonNull
  public final android.widget.LinearLayout lnlContainer;

  @NonNull
  public final android.widget.TextView tvSubTitle;

  @NonNull
  public final android.widget.TextView tvTitle;

  private ItemSimpleWithIconBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView imvStatus, @NonNull android.widget.LinearLayout lnlContainer, @NonNull android.widget.TextView tvSubTitle, @NonNull android.widget.TextView tvTitle) {
    this.rootView = rootView;
    this.imvStatus = imvStatus;
    this.lnlContainer = lnlContainer;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attach false, so the root takes layout params from parent but is added
    // only below when asked; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_simple_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleWithIconBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id set to
    // the view that was not found.
    missingId: {
      id = R.id.imvStatus;
      android.widget.ImageView imvStatus = ViewBindings.findChildViewById(rootView, id);
      if (imvStatus == null) {
        break missingId;
      }

      id = R.id.lnlContainer;
      android.widget.LinearLayout lnlContainer = ViewBindings.findChildViewById(rootView, id);
      if (lnlContainer == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      android.widget.TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout or this cast throws.
      return new ItemSimpleWithIconBinding((android.widget.LinearLayout) rootView, imvStatus, lnlContainer, tvSubTitle, tvTitle);
    }
    // getResourceName gives the full package:type/entry name, for example
    // com.obvero.rpm:id/tvTitle, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
