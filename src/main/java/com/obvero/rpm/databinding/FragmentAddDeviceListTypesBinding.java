/*
 * Declares the data-bound view holder for the add-device list-types layout: three buttons, the
 * nearby label and its text, the device-type list, plus a bindable DeviceHelper variable. Creation
 * goes through ViewDataBinding's inflateInternal or bind with this layout id, which return the
 * concrete subclass. Callers then supply the helper through the abstract setHelper, and getHelper
 * returns whatever was last stored in mHelper.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvero.rpm.R;
import com.obvero.rpm.helper.DeviceHelper;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentAddDeviceListTypesBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAddByod;

  @NonNull
  public final MaterialButton btnAddDexcom;

  @NonNull
  public final MaterialButton btnScanAll;

  @NonNull
  public final ConstraintLayout nearByLabel;

  @NonNull
  public final TextView nearByLabelText;

  @NonNull
  public final RecyclerView rvDeviceTypes;

  @Bindable
  protected DeviceHelper mHelper;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, passed straight to
   * ViewDataBinding.
   */
  protected FragmentAddDeviceListTypesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnAddByod, MaterialButton btnAddDexcom,
      MaterialButton btnScanAll, ConstraintLayout nearByLabel, TextView nearByLabelText,
      RecyclerView rvDeviceTypes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddByod = btnAddByod;
    this.btnAddDexcom = btnAddDexcom;
    this.btnScanAll = btnScanAll;
    this.nearByLabel = nearByLabel;
    this.nearByLabelText = nearByLabelText;
    this.rvDeviceTypes = rvDeviceTypes;
  }

  /**
   * Implemented by the subclass, which decides whether a new helper leads to a rebind.
   */
  public abstract void setHelper(@Nullable DeviceHelper helper);

  @Nullable
  public DeviceHelper getHelper() {
    return mHelper;
  }

  @NonNull
  public static FragmentAddDeviceListTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; the deprecated overload below lets a caller
    // pass its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddDeviceListTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddDeviceListTypesBinding>inflateInternal(inflater, R.layout.fragment_add_device_list_types, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddDeviceListTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddDeviceListTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches.
    return ViewDataBinding.<FragmentAddDeviceListTypesBinding>inflateInternal(inflater, R.layout.fragment_add_device_list_types, null, false, component);
  }

  public static FragmentAddDeviceListTypesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddDeviceListTypesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_add_device_list_types; the layout id
    // lets the library pick the matching binding class for that view.
    return (FragmentAddDeviceListTypesBinding)bind(component, view, R.layout.fragment_add_device_list_types);
  }
}
