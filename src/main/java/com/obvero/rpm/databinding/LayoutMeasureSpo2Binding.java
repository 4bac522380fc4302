/*
 * Collects the eight id-bearing views of layout_measure_spo2 as public final fields, including an
 * ECGLineChartWithZoomControl chart, a MaterialCardView and a plain LinearLayout. It also holds
 * one MeasureSPO2ViewModel variable set by a subclass. The inflate overloads create a fresh tree
 * of R.layout.layout_measure_spo2 via inflateInternal, the bind overloads wrap an existing root
 * via ViewDataBinding.bind, and all of them cast to this type.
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
 * Holds the views of R.layout.layout_measure_spo2 that carry ids, and its variables. Used by MeasureSPO2Fragment; deviceView shows the view model's health device.
 */
public abstract class LayoutMeasureSpo2Binding extends ViewDataBinding {
  @NonNull
  public final com.obvero.rpm.widgets.MeasureButtonWidget buttonGroups;

  /**
   * Any view stored here must be an ECGLineChartWithZoomControl or a subclass of it, as the field
   * type requires.
   */
  @NonNull
  public final com.obvero.rpm.widgets.ECGLineChartWithZoomControl cvChart;

  @NonNull
  public final com.google.android.material.card.MaterialCardView cvChartContainer;

  @NonNull
  public final com.obvero.rpm.widgets.HealthDeviceWidget deviceView;

  @NonNull
  public final android.widget.LinearLayout linearLayout2;

  @NonNull
  public final com.obvero.rpm.widgets.MeasureResultWidget measureDataRcv;

  @NonNull
  public final com.obvero.rpm.widgets.ProgressFreezeWidget progress;

  @NonNull
  public final com.obvero.rpm.widgets.StatusWidget tvDeviceStatus;

  /**
   * Written by the subclass's setViewModel and returned as is by getViewModel; null before any
   * assignment.
   */
  @Bindable
  protected com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel mViewModel;

  /**
   * Eight views in field order; each is stored once, and the final fields keep them fixed for the
   * binding's life.
   */
  protected LayoutMeasureSpo2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      com.obvero.rpm.widgets.MeasureButtonWidget buttonGroups,
      com.obvero.rpm.widgets.ECGLineChartWithZoomControl cvChart,
      com.google.android.material.card.MaterialCardView cvChartContainer,
      com.obvero.rpm.widgets.HealthDeviceWidget deviceView,
      android.widget.LinearLayout linearLayout2,
      com.obvero.rpm.widgets.MeasureResultWidget measureDataRcv,
      com.obvero.rpm.widgets.ProgressFreezeWidget progress,
      com.obvero.rpm.widgets.StatusWidget tvDeviceStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonGroups = buttonGroups;
    this.cvChart = cvChart;
    this.cvChartContainer = cvChartContainer;
    this.deviceView = deviceView;
    this.linearLayout2 = linearLayout2;
    this.measureDataRcv = measureDataRcv;
    this.progress = progress;
    this.tvDeviceStatus = tvDeviceStatus;
  }

  public abstract void setViewModel(@Nullable com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel viewModel);

  @Nullable
  public com.obvero.rpm.ui.measure_spo2.viewModel.MeasureSPO2ViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; attachToRoot true adds the inflated view to root, otherwise root
   * only shapes its layout params.
   */
  @NonNull
  public static LayoutMeasureSpo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutMeasureSpo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMeasureSpo2Binding>inflateInternal(inflater, R.layout.layout_measure_spo2, root, attachToRoot, component);
  }

  /**
   * Detached inflation with no parent; the caller is left to add the returned root to a hierarchy.
   */
  @NonNull
  public static LayoutMeasureSpo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutMeasureSpo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutMeasureSpo2Binding>inflateInternal(inflater, R.layout.layout_measure_spo2, null, false, component);
  }

  /**
   * Expects the root of a tree already inflated from layout_measure_spo2, bound with the default
   * component.
   */
  public static LayoutMeasureSpo2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutMeasureSpo2Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts what ViewDataBinding.bind returns for this layout id to this type.
    return (LayoutMeasureSpo2Binding)bind(component, view, R.layout.layout_measure_spo2);
  }
}
