/*
 * Exposes the remove button, index and value views of calibration_spo2_item as final fields. The
 * layout declares no variables, so the class holds only the views and the static factories. Every
 * inflate and bind overload resolves through this layout's id, so data binding builds the concrete
 * subclass, such as CalibrationSpo2ItemBindingImpl.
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
 * Holds the views of R.layout.calibration_spo2_item that carry ids. One reference blood pressure of an SpO2 calibration.
 */
public abstract class CalibrationSpo2ItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnRemove;

  @NonNull
  public final android.widget.TextView tvIndex;

  @NonNull
  public final android.widget.TextView tvValue;

  /**
   * Views arrive already cast, in the order btnRemove, tvIndex, tvValue.
   */
  protected CalibrationSpo2ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnRemove,
      android.widget.TextView tvIndex,
      android.widget.TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemove = btnRemove;
    this.tvIndex = tvIndex;
    this.tvValue = tvValue;
  }

  @NonNull
  public static CalibrationSpo2ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static CalibrationSpo2ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true requires a non-null root to add the row to.
    return ViewDataBinding.<CalibrationSpo2ItemBinding>inflateInternal(inflater, R.layout.calibration_spo2_item, root, attachToRoot, component);
  }

  @NonNull
  public static CalibrationSpo2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static CalibrationSpo2ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates a detached row with no parent.
    return ViewDataBinding.<CalibrationSpo2ItemBinding>inflateInternal(inflater, R.layout.calibration_spo2_item, null, false, component);
  }

  public static CalibrationSpo2ItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static CalibrationSpo2ItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class to build for the given view.
    return (CalibrationSpo2ItemBinding)bind(component, view, R.layout.calibration_spo2_item);
  }
}
