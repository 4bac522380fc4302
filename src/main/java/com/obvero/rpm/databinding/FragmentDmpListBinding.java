/*
 * Binds fragment_dmp_list: two buttons, a LinearLayout, a RecyclerView and a TextView under a
 * LinearLayout root. bind checks each id as soon as it is looked up and throws
 * NullPointerException right there, so the first missing view ends the call and later ones are
 * never searched. The resource ids use underscore names such as btn_call while the fields use
 * camel case, so renaming an id in the layout means changing the matching R.id reference here.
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
 * View binding for fragment_dmp_list: one field per view with an id.
 */
public final class FragmentDmpListBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button btnCall;

  @NonNull
  public final android.widget.Button btnSms;

  @NonNull
  public final android.widget.LinearLayout llBottomBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  @NonNull
  public final android.widget.TextView tvEmpty;

  private FragmentDmpListBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button btnCall, @NonNull android.widget.Button btnSms, @NonNull android.widget.LinearLayout llBottomBar, @NonNull androidx.recyclerview.widget.RecyclerView rvList, @NonNull android.widget.TextView tvEmpty) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnSms = btnSms;
    this.llBottomBar = llBottomBar;
    this.rvList = rvList;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDmpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDmpListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the layout root is returned. parent, when given, only supplies layout
    // params until addView.
    View root = inflater.inflate(R.layout.fragment_dmp_list, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDmpListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and read only by that same view's throw.
    id = R.id.btn_call;
    // findChildViewById searches the root's descendants, skipping rootView itself, and returns
    // null on no match.
    android.widget.Button btnCall = ViewBindings.findChildViewById(rootView, id);
    if (btnCall == null) {
      // The message is built from the id just searched, in getResourceName's package:type/name
      // form; for this view it ends in id/btn_call.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.btn_sms;
    android.widget.Button btnSms = ViewBindings.findChildViewById(rootView, id);
    if (btnSms == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.ll_bottom_bar;
    android.widget.LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
    if (llBottomBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.rv_list;
    androidx.recyclerview.widget.RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
    if (rvList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.tv_empty;
    android.widget.TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
    if (tvEmpty == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Reached only when all five lookups succeed. The cast throws ClassCastException if rootView
    // is not a LinearLayout.
    return new FragmentDmpListBinding((android.widget.LinearLayout) rootView, btnCall, btnSms, llBottomBar, rvList, tvEmpty);
  }
}
