/*
 * View binding for fragment_home that exposes the call and SMS buttons, the bottom-bar
 * LinearLayout, the feature RecyclerView and the empty-state text. inflate builds the layout
 * unattached, optionally adds it to the parent, and hands it to bind. bind resolves the five views
 * in a fixed order through ViewBindings.findChildViewById and constructs the binding only when all
 * of them are found. Otherwise it throws NullPointerException with the resource name of the first
 * missing id. getRoot returns the LinearLayout root.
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
 * View binding for fragment_home: the views the code looks up by id.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button btnCall;

  @NonNull
  public final android.widget.Button btnSms;

  @NonNull
  public final android.widget.LinearLayout llVaBottomBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvListFeature;

  @NonNull
  public final android.widget.TextView tvEmpty;

  private FragmentHomeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button btnCall, @NonNull android.widget.Button btnSms, @NonNull android.widget.LinearLayout llVaBottomBar, @NonNull androidx.recyclerview.widget.RecyclerView rvListFeature, @NonNull android.widget.TextView tvEmpty) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnSms = btnSms;
    this.llVaBottomBar = llVaBottomBar;
    this.rvListFeature = rvListFeature;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the returned view the layout root, so bind gets the root and not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and it needs a non-null parent for addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out here, leaving id set to the view that was missing.
    missingId: {
      id = R.id.btnCall;
      // findChildViewById searches the root's children and not the root itself, and it returns
      // null when rootView is not a ViewGroup.
      android.widget.Button btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnSms;
      android.widget.Button btnSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSms == null) {
        break missingId;
      }

      id = R.id.llVaBottomBar;
      android.widget.LinearLayout llVaBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llVaBottomBar == null) {
        break missingId;
      }

      id = R.id.rvListFeature;
      androidx.recyclerview.widget.RecyclerView rvListFeature = ViewBindings.findChildViewById(rootView, id);
      if (rvListFeature == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      android.widget.TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new FragmentHomeBinding((android.widget.LinearLayout) rootView, btnCall, btnSms, llVaBottomBar, rvListFeature, tvEmpty);
    }
    // The ids are checked in the order btnCall, btnSms, llVaBottomBar, rvListFeature, tvEmpty; if
    // only tvEmpty is absent, the message names R.id.tvEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
