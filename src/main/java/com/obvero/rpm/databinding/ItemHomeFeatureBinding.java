/*
 * Holds the root LinearLayout and the four child views of the home feature card, found once by id
 * so callers can use the fields directly. Both inflate overloads inflate the view unattached,
 * optionally add it to the parent, then pass the root to bind. bind looks up each required id in
 * turn and builds the object only when all four are found; the first id that is not found ends the
 * search with a NullPointerException that names that resource.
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
 * View binding for item_home_feature: the views the code looks up by id.
 */
public final class ItemHomeFeatureBinding implements ViewBinding {
  /**
   * Returned by getRoot; private, unlike the child views, so callers reach it through the
   * ViewBinding interface.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView animLottie;

  @NonNull
  public final android.widget.LinearLayout ctrWrapper;

  @NonNull
  public final android.widget.ImageView ivIconFeature;

  @NonNull
  public final android.widget.TextView tvDescriptionFeature;

  private ItemHomeFeatureBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView animLottie, @NonNull android.widget.LinearLayout ctrWrapper, @NonNull android.widget.ImageView ivIconFeature, @NonNull android.widget.TextView tvDescriptionFeature) {
    this.rootView = rootView;
    this.animLottie = animLottie;
    this.ctrWrapper = ctrWrapper;
    this.ivIconFeature = ivIconFeature;
    this.tvDescriptionFeature = tvDescriptionFeature;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets its layout params, but attaching is left false and done
    // below, because inflate with attach true returns the parent instead of the inflated root.
    View root = inflater.inflate(R.layout.item_home_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root itself, whether or not it was just added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemHomeFeatureBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a failed lookup breaks out with id still holding the id that was searched
    // for, and the code after the block turns that id into the error message.
    missingId: {
      id = R.id.animLottie;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches.
      android.widget.ImageView animLottie = ViewBindings.findChildViewById(rootView, id);
      if (animLottie == null) {
        break missingId;
      }

      id = R.id.ctrWrapper;
      android.widget.LinearLayout ctrWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ctrWrapper == null) {
        break missingId;
      }

      id = R.id.ivIconFeature;
      android.widget.ImageView ivIconFeature = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFeature == null) {
        break missingId;
      }

      id = R.id.tvDescriptionFeature;
      android.widget.TextView tvDescriptionFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionFeature == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires the layout's root to be a
      // LinearLayout; any other view makes it throw ClassCastException.
      return new ItemHomeFeatureBinding((android.widget.LinearLayout) rootView, animLottie, ctrWrapper, ivIconFeature, tvDescriptionFeature);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
