/*
 * View binding without data. inflate builds the layout, and bind looks up the RecyclerView and the
 * next button by id, failing fast with the id's resource name when either is absent. The root is
 * cast to LinearLayout, so bind expects the layout's root view.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvero.rpm.R;
/** View binding for fragment_kyc_select_health_care. */
public final class FragmentKycSelectHealthCareBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvHealthCare;

  @NonNull
  public final android.widget.Button next;

  private FragmentKycSelectHealthCareBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView rcvHealthCare, @NonNull android.widget.Button next) {
    this.rootView = rootView;
    this.rcvHealthCare = rcvHealthCare;
    this.next = next;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycSelectHealthCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycSelectHealthCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards still gives root the parent's layout
    // parameters; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_kyc_select_health_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycSelectHealthCareBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup fails the break leaves it naming that view;
    // for example, a missing next button puts the resource name of R.id.next in the message.
    missingId: {
      id = R.id.rcvHealthCare;
      androidx.recyclerview.widget.RecyclerView rcvHealthCare = rootView.findViewById(id);
      if (rcvHealthCare == null) {
        break missingId;
      }

      id = R.id.next;
      android.widget.Button next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      return new FragmentKycSelectHealthCareBinding((android.widget.LinearLayout) rootView, rcvHealthCare, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
