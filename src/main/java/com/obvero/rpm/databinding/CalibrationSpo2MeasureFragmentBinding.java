/*
 * Exposes the id-carrying views of calibration_spo2_measure_fragment as final fields, most of them
 * app widgets, plus the MeasureSPO2ViewModel variable. Every inflate and bind overload resolves
 * through this layout's id, so data binding builds the concrete subclass for it. The overloads
 * without a component use DataBindingUtil.getDefaultComponent(). A subclass implements
 * setViewModel to store the model and trigger a rebind.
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
 * Holds the views of R.layout.calibration_spo2_measure_fragment that carry ids, and its variables. Used by MeasureSPO2CalibFragment.
 */
public abstract class CalibrationSpo2MeasureFragmentBinding extends ViewDataBinding {
  /**
   * Each field's type is the widget class the layout declares for that id; the subclass casts each
   * view to it.
   */
  @NonNull
  public final com.obvero.rpm.widgets.ECGLineChart cvChart;

  @NonNull
  public final com.obvero.rpm.widgets.HealthDeviceWidget deviceView;

  @NonNull
  public final com.obvero.rpm.widgets.CalibrationIndicatorWidget indicator;

  @NonNull
  public final com.obvero.rpm.widgets.MeasureResultWidget measureDataRcv;

  @NonNull
  public final com.obvero.rpm.widgets.ProgressFreezeWidget progress;

  /**
   * Two StatusWidget fields of the same class are told apart only by their ids.
   */
  @NonNull
  public final com.obvero.rpm.widgets.StatusWidget tvDeviceStatus;

  @NonNull
  public final com.obvero.rpm.widgets.StatusWidget tvInternetStatus;

  @Bindable
  protected com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel mViewModel;

  /**
   * Views are passed in this exact order, already cast by the subclass.
   */
  protected CalibrationSpo2MeasureFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.obvero.rpm.widgets.ECGLineChart cvChart,
      com.obvero.rpm.widgets.HealthDeviceWidget deviceView,
      com.obvero.rpm.widgets.CalibrationIndicatorWidget indicator,
      com.obvero.rpm.widgets.MeasureResultWidget measureDataRcv,
      com.obvero.rpm.widgets.ProgressFreezeWidget progress,
      com.obvero.rpm.widgets.StatusWidget tvDeviceStatus,
      com.obvero.rpm.widgets.StatusWidget tvInternetStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvChart = cvChart;
    this.deviceView = deviceView;
    this.indicator = indicator;
    this.measureDataRcv = measureDataRcv;
    this.progress = progress;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvInternetStatus = tvInternetStatus;
  }

  /**
   * Implementations accept null.
   */
  public abstract void setViewModel(@Nullable com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel viewModel);

  @Nullable
  public com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel getViewModel() {
    // Null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static CalibrationSpo2MeasureFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static CalibrationSpo2MeasureFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding class. With attachToRoot true, root must be non-null.
    return ViewDataBinding.<CalibrationSpo2MeasureFragmentBinding>inflateInternal(inflater, R.layout.calibration_spo2_measure_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CalibrationSpo2MeasureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static CalibrationSpo2MeasureFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<CalibrationSpo2MeasureFragmentBinding>inflateInternal(inflater, R.layout.calibration_spo2_measure_fragment, null, false, component);
  }

  public static CalibrationSpo2MeasureFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static CalibrationSpo2MeasureFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from calibration_spo2_measure_fragment; the layout id picks
    // the class.
    return (CalibrationSpo2MeasureFragmentBinding)bind(component, view, R.layout.calibration_spo2_measure_fragment);
  }
}
