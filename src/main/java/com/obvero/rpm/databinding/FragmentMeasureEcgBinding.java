/*
 * Declares the data binding for the ECG measuring layout. A button group, an ECG chart, a result
 * widget, a progress widget and a status widget are public final fields set once by the
 * constructor, and a MeasureBaseViewModel is held in a bindable protected field. Subclasses must
 * supply setViewModel. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_measure_ecg, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
 * Holds the views of R.layout.fragment_measure_ecg that carry ids, and its variables. Shared by the ECG band and the VBeat / Spovan screens.
 */
public abstract class FragmentMeasureEcgBinding extends ViewDataBinding {
  @NonNull
  public final com.obvero.rpm.widgets.MeasureButtonWidget buttonGroups;

  @NonNull
  public final com.obvero.rpm.widgets.ECGLineChartWithZoomControl cvChart;

  @NonNull
  public final com.obvero.rpm.widgets.MeasureResultWidget measureDataRcv;

  @NonNull
  public final com.obvero.rpm.widgets.ProgressFreezeWidget progress;

  @NonNull
  public final com.obvero.rpm.widgets.StatusWidget tvDeviceStatus;

  @Bindable
  protected com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel mViewModel;

  /**
   * _localFieldCount sizes the superclass's table of observed objects; the five widgets are stored
   * as given, with no null checks here.
   */
  protected FragmentMeasureEcgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.obvero.rpm.widgets.MeasureButtonWidget buttonGroups,
      com.obvero.rpm.widgets.ECGLineChartWithZoomControl cvChart,
      com.obvero.rpm.widgets.MeasureResultWidget measureDataRcv,
      com.obvero.rpm.widgets.ProgressFreezeWidget progress,
      com.obvero.rpm.widgets.StatusWidget tvDeviceStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonGroups = buttonGroups;
    this.cvChart = cvChart;
    this.measureDataRcv = measureDataRcv;
    this.progress = progress;
    this.tvDeviceStatus = tvDeviceStatus;
  }

  /**
   * The parameter has the base MeasureBaseViewModel type, so any subclass of it can be bound.
   */
  public abstract void setViewModel(@Nullable com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel viewModel);

  @Nullable
  public com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMeasureEcgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default component; attachToRoot true adds the view
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentMeasureEcgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMeasureEcgBinding>inflateInternal(inflater, R.layout.fragment_measure_ecg, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeasureEcgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentMeasureEcgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view comes back detached.
    return ViewDataBinding.<FragmentMeasureEcgBinding>inflateInternal(inflater, R.layout.fragment_measure_ecg, null, false, component);
  }

  public static FragmentMeasureEcgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentMeasureEcgBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class for the view before the cast.
    return (FragmentMeasureEcgBinding)bind(component, view, R.layout.fragment_measure_ecg);
  }
}
