/*
 * Exposes the six identified widgets of fragment_calibration_holter as final fields and carries
 * one bindable HolterCalibViewModel variable. Every static inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. Each uses
 * DataBindingUtil's default component unless one is passed, and returns the resolved subclass
 * typed as this class. The widgets arrive through the protected constructor, so a subclass looks
 * them up once and they never change afterwards. Only mViewModel changes, and only through the
 * abstract setViewModel.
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
 * Holds the views of R.layout.fragment_calibration_holter that carry ids, and its variables. Used by HolterCalibFragment.
 */
public abstract class FragmentCalibrationHolterBinding extends ViewDataBinding {
  @NonNull
  public final com.obvero.rpm.widgets.ECGLineChart cvPpg;

  @NonNull
  public final com.obvero.rpm.widgets.HealthDeviceWidget deviceView;

  @NonNull
  public final com.obvero.rpm.widgets.CalibrationIndicatorWidget indicator;

  @NonNull
  public final com.obvero.rpm.widgets.MeasureResultWidget measureDataRcv;

  @NonNull
  public final com.obvero.rpm.widgets.ProgressFreezeWidget progress;

  @NonNull
  public final com.obvero.rpm.widgets.StatusWidget tvDeviceStatus;

  /**
   * Null until setViewModel runs. The subclass writes it there, and getViewModel returns it as
   * stored.
   */
  @Bindable
  protected com.obvero.rpm.ui.calib_holter.HolterCalibViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
   * watches. The caller must already have resolved all six widgets.
   */
  protected FragmentCalibrationHolterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.obvero.rpm.widgets.ECGLineChart cvPpg,
      com.obvero.rpm.widgets.HealthDeviceWidget deviceView,
      com.obvero.rpm.widgets.CalibrationIndicatorWidget indicator,
      com.obvero.rpm.widgets.MeasureResultWidget measureDataRcv,
      com.obvero.rpm.widgets.ProgressFreezeWidget progress,
      com.obvero.rpm.widgets.StatusWidget tvDeviceStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvPpg = cvPpg;
    this.deviceView = deviceView;
    this.indicator = indicator;
    this.measureDataRcv = measureDataRcv;
    this.progress = progress;
    this.tvDeviceStatus = tvDeviceStatus;
  }

  /**
   * Abstract so the implementation can mark itself dirty and notify listeners in the same call
   * that stores mViewModel.
   */
  public abstract void setViewModel(@Nullable com.obvero.rpm.ui.calib_holter.HolterCalibViewModel viewModel);

  @Nullable
  public com.obvero.rpm.ui.calib_holter.HolterCalibViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCalibrationHolterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload, so both paths inflate the same layout. attachToRoot
    // is passed through to LayoutInflater, which ignores it when root is null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentCalibrationHolterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCalibrationHolterBinding>inflateInternal(inflater, R.layout.fragment_calibration_holter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalibrationHolterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentCalibrationHolterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated view gets no parent-derived layout params and is never
    // attached.
    return ViewDataBinding.<FragmentCalibrationHolterBinding>inflateInternal(inflater, R.layout.fragment_calibration_holter, null, false, component);
  }

  public static FragmentCalibrationHolterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentCalibrationHolterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind resolving this layout id to a subclass of this type.
    return (FragmentCalibrationHolterBinding)bind(component, view, R.layout.fragment_calibration_holter);
  }
}
