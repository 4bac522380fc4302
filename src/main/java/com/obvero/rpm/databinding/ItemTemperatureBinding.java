/*
 * Abstract data-binding type for item_temperature that exposes its tvTime and tvValue text views
 * and declares no bindable variables. The static inflate methods create the layout through
 * ViewDataBinding.inflateInternal, and the bind methods attach to an existing view, all with
 * R.layout.item_temperature. Forms without a component use DataBindingUtil's default component.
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
 * Binding of item_temperature: one stored body-temperature reading.
 */
public abstract class ItemTemperatureBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvValue;

  protected ItemTemperatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTime,
      android.widget.TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    // Both views come from the subclass, which takes them from mapBindings slots 1 and 2.
    this.tvTime = tvTime;
    this.tvValue = tvValue;
  }

  @NonNull
  public static ItemTemperatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTemperatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view.
    return ViewDataBinding.<ItemTemperatureBinding>inflateInternal(inflater, R.layout.item_temperature, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTemperatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemTemperatureBinding>inflateInternal(inflater, R.layout.item_temperature, null, false, component);
  }

  @NonNull
  public static ItemTemperatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTemperatureBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so the view has to come from item_temperature.
    return (ItemTemperatureBinding)bind(component, view, R.layout.item_temperature);
  }
}
