/*
 * Offers the four id-bearing widgets of layout_measure_spirometer as public final fields and a
 * single SpirometerViewModel variable, vm, that a subclass sets through setVm. Every inflate
 * overload ends in inflateInternal with R.layout.layout_measure_spirometer. Every bind overload
 * ends in ViewDataBinding.bind with that id, and each casts the outcome to this type.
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
 * Holds the views of R.layout.layout_measure_spirometer that carry ids, and its variables. Used by SpirometerFragment.
 */
public abstract class LayoutMeasureSpirometerBinding extends ViewDataBinding {
  @NonNull
  public final com.obvero.rpm.widgets.MeasureButtonWidget buttonGroups;

  @NonNull
  public final com.obvero.rpm.widgets.MeasureResultWidget measureDataRcv;

  @NonNull
  public final com.obvero.rpm.widgets.ProgressFreezeWidget progress;

  @NonNull
  public final com.obvero.rpm.widgets.StatusWidget tvDeviceStatus;

  /**
   * Set by the subclass's setVm; getVm hands it back unchanged, or null if none was set.
   */
  @Bindable
  protected com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel mVm;

  /**
   * Widgets arrive in field order and are fixed once stored; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected LayoutMeasureSpirometerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.obvero.rpm.widgets.MeasureButtonWidget buttonGroups,
      com.obvero.rpm.widgets.MeasureResultWidget measureDataRcv,
      com.obvero.rpm.widgets.ProgressFreezeWidget progress,
      com.obvero.rpm.widgets.StatusWidget tvDeviceStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonGroups = buttonGroups;
    this.measureDataRcv = measureDataRcv;
    this.progress = progress;
    this.tvDeviceStatus = tvDeviceStatus;
  }

  public abstract void setVm(@Nullable com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel vm);

  @Nullable
  public com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel getVm() {
    return mVm;
  }

  /**
   * attachToRoot true adds the inflated view to root; false keeps it detached and uses root only
   * for layout params.
   */
  @NonNull
  public static LayoutMeasureSpirometerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutMeasureSpirometerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMeasureSpirometerBinding>inflateInternal(inflater, R.layout.layout_measure_spirometer, root, attachToRoot, component);
  }

  /**
   * Inflates detached, without a parent, using the default component; the caller places the
   * returned root.
   */
  @NonNull
  public static LayoutMeasureSpirometerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutMeasureSpirometerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutMeasureSpirometerBinding>inflateInternal(inflater, R.layout.layout_measure_spirometer, null, false, component);
  }

  /**
   * Attaches to a view already inflated from layout_measure_spirometer; it should be that tree's
   * root.
   */
  public static LayoutMeasureSpirometerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutMeasureSpirometerBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding ViewDataBinding.bind yields for this layout id, cast to this type.
    return (LayoutMeasureSpirometerBinding)bind(component, view, R.layout.layout_measure_spirometer);
  }
}
