/*
 * Gives typed access to the unit settings layout: cancel and save buttons, containers for
 * distance, temperature and weight, and four RecyclerViews for distance, height, temperature and
 * weight units, all under a LinearLayout root. Both inflate overloads build the tree and delegate
 * to bind. bind looks up the ten children once by id, stopping at the first missing one, and wraps
 * them in one holder.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

/**
 * The fields are public and final and set once in the private constructor, so a holder never
 * changes which views it points at. A new view tree needs a new inflate or bind call.
 */
public final class FragmentSettingUnitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout cardView3;

  @NonNull
  public final LinearLayout cvDistance;

  @NonNull
  public final LinearLayout cvTemperature;

  @NonNull
  public final LinearLayout cvWeight;

  @NonNull
  public final RecyclerView rcvDistance;

  @NonNull
  public final RecyclerView rcvHeightUnits;

  @NonNull
  public final RecyclerView rcvTemperatureUnits;

  @NonNull
  public final RecyclerView rcvWeightUnits;

  private FragmentSettingUnitsBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull LinearLayout cardView3, @NonNull LinearLayout cvDistance,
      @NonNull LinearLayout cvTemperature, @NonNull LinearLayout cvWeight,
      @NonNull RecyclerView rcvDistance, @NonNull RecyclerView rcvHeightUnits,
      @NonNull RecyclerView rcvTemperatureUnits, @NonNull RecyclerView rcvWeightUnits) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.cardView3 = cardView3;
    this.cvDistance = cvDistance;
    this.cvTemperature = cvTemperature;
    this.cvWeight = cvWeight;
    this.rcvDistance = rcvDistance;
    this.rcvHeightUnits = rcvHeightUnits;
    this.rcvTemperatureUnits = rcvTemperatureUnits;
    this.rcvWeightUnits = rcvWeightUnits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment. The root gets no layout params from a container
    // at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true the root is added
    // to the end of parent, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_setting_units, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingUnitsBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in a fixed order, each setting id first. A failure at, for example,
    // rcvHeightUnits leaves id equal to R.id.rcvHeightUnits, and the lookups after it are skipped.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cardView3;
      LinearLayout cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.cvDistance;
      LinearLayout cvDistance = ViewBindings.findChildViewById(rootView, id);
      if (cvDistance == null) {
        break missingId;
      }

      id = R.id.cvTemperature;
      LinearLayout cvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (cvTemperature == null) {
        break missingId;
      }

      id = R.id.cvWeight;
      LinearLayout cvWeight = ViewBindings.findChildViewById(rootView, id);
      if (cvWeight == null) {
        break missingId;
      }

      id = R.id.rcvDistance;
      RecyclerView rcvDistance = ViewBindings.findChildViewById(rootView, id);
      if (rcvDistance == null) {
        break missingId;
      }

      id = R.id.rcvHeightUnits;
      RecyclerView rcvHeightUnits = ViewBindings.findChildViewById(rootView, id);
      if (rcvHeightUnits == null) {
        break missingId;
      }

      id = R.id.rcvTemperatureUnits;
      RecyclerView rcvTemperatureUnits = ViewBindings.findChildViewById(rootView, id);
      if (rcvTemperatureUnits == null) {
        break missingId;
      }

      id = R.id.rcvWeightUnits;
      RecyclerView rcvWeightUnits = ViewBindings.findChildViewById(rootView, id);
      if (rcvWeightUnits == null) {
        break missingId;
      }

      // Reached only when all ten children were found. The constructor argument order must match
      // the field list, since most neighbouring parameters share a type and a swap would still
      // compile.
      return new FragmentSettingUnitsBinding((LinearLayout) rootView, btnCancel, btnSave, cardView3,
          cvDistance, cvTemperature, cvWeight, rcvDistance, rcvHeightUnits, rcvTemperatureUnits,
          rcvWeightUnits);
    }
    // The message names the resource of the first missing view. The exception type is
    // NullPointerException, not a resource exception, so callers catching lookup failures must
    // catch that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
