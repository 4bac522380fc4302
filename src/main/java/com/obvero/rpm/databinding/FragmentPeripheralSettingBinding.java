/*
 * Exposes the four id-carrying views of fragment_peripheral_setting as public final fields. It
 * declares no bindable variable, so there is no setter or getter for one. Each inflate overload
 * reaches ViewDataBinding.inflateInternal with this layout, and each bind overload reaches the
 * framework's bind lookup. Overloads without a component argument supply the default binding
 * component.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.R;

/**
 * Data binding base for fragment_peripheral_setting: its views with ids.
 */
public abstract class FragmentPeripheralSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnSave;

  @NonNull
  public final android.widget.EditText edtHysteresis;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat swBgAutopilot;

  @NonNull
  public final android.widget.TextView tvHysteresisLabel;

  /**
   * The four views arrive already resolved by the subclass and are stored unchanged. This
   * parameter order differs from the order of the views in the subclass's slot table.
   */
  protected FragmentPeripheralSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnSave, android.widget.EditText edtHysteresis, androidx.appcompat.widget.SwitchCompat swBgAutopilot, android.widget.TextView tvHysteresisLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.edtHysteresis = edtHysteresis;
    this.swBgAutopilot = swBgAutopilot;
    this.tvHysteresisLabel = tvHysteresisLabel;
  }

  @NonNull
  public static FragmentPeripheralSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPeripheralSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root before the binding is
    // returned.
    return ViewDataBinding.<FragmentPeripheralSettingBinding>inflateInternal(inflater, R.layout.fragment_peripheral_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPeripheralSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPeripheralSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so the returned root view is detached and the caller must attach it.
    return ViewDataBinding.<FragmentPeripheralSettingBinding>inflateInternal(inflater, R.layout.fragment_peripheral_setting, null, false, component);
  }

  public static FragmentPeripheralSettingBinding bind(@NonNull View view) {
    // Uses the default component. The view must be the root of fragment_peripheral_setting for the
    // cast below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPeripheralSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the framework which binding to create for this view, and the result is
    // cast to this base type.
    return (FragmentPeripheralSettingBinding)bind(component, view, R.layout.fragment_peripheral_setting);
  }
}
