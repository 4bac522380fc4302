/*
 * Abstract data-binding holder for the calibration indicator layout, which exposes its two
 * TextViews as final fields set once by the constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the fixed layout id, and the bind overloads wrap a view
 * that already exists. Overloads without a component argument fall back to
 * DataBindingUtil.getDefaultComponent(). The data-binding library picks the concrete subclass, so
 * callers only handle this type.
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
 * Holds the views of R.layout.custom_indicator_calibration_layout that carry ids. The two steps of a calibration, shown by CalibrationIndicatorWidget.
 */
public abstract class CustomIndicatorCalibrationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView step1;

  @NonNull
  public final android.widget.TextView step2;

  protected CustomIndicatorCalibrationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView step1,
      android.widget.TextView step2) {
    // _localFieldCount goes to ViewDataBinding unchanged and sets how many observable fields the
    // binding can watch.
    super(_bindingComponent, _root, _localFieldCount);
    // The two views arrive already found by the subclass; they are assigned once and never
    // replaced.
    this.step1 = step1;
    this.step2 = step2;
  }

  @NonNull
  public static CustomIndicatorCalibrationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is given, it supplies layout parameters for the inflated view even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static CustomIndicatorCalibrationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the return type; the object built is whatever binding the
    // library maps to this layout id.
    return ViewDataBinding.<CustomIndicatorCalibrationLayoutBinding>inflateInternal(inflater, R.layout.custom_indicator_calibration_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CustomIndicatorCalibrationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static CustomIndicatorCalibrationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root view gets no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<CustomIndicatorCalibrationLayoutBinding>inflateInternal(inflater, R.layout.custom_indicator_calibration_layout, null, false, component);
  }

  public static CustomIndicatorCalibrationLayoutBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static CustomIndicatorCalibrationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the binding from the layout id passed here, so view must come from
    // custom_indicator_calibration_layout for the cast to hold.
    return (CustomIndicatorCalibrationLayoutBinding)bind(component, view, R.layout.custom_indicator_calibration_layout);
  }
}
