/*
 * Gives typed access to the agent web layout's loading image and content container, with the root
 * LinearLayout exposed both as the root and as linearLayout. bind requires animLoading and
 * wvContent as children and throws a NullPointerException naming the first one missing.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class FragmentAgentwebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView animLoading;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout wvContent;

  private FragmentAgentwebBinding(@NonNull LinearLayout rootView, @NonNull ImageView animLoading,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout wvContent) {
    this.rootView = rootView;
    this.animLoading = animLoading;
    this.linearLayout = linearLayout;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentwebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches only through addView below, so a null parent is allowed just when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.fragment_agentweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentwebBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.animLoading;
      ImageView animLoading = ViewBindings.findChildViewById(rootView, id);
      if (animLoading == null) {
        break missingId;
      }

      // The root itself is used here with no lookup, so this step cannot fail on a missing id; it
      // throws ClassCastException instead if the root is not a LinearLayout.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.wvContent;
      LinearLayout wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // linearLayout and rootView refer to the same view object.
      return new FragmentAgentwebBinding((LinearLayout) rootView, animLoading, linearLayout,
          wvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
