/*
 * Declares the typed view fields and the view-model variable for fragment_measure_glucose, plus
 * static factories that inflate that layout or attach to an existing tree. The overloads without a
 * component argument supply DataBindingUtil's default component and delegate to the deprecated
 * overloads, which hand the layout id to ViewDataBinding. The concrete subclass built there passes
 * its mapped views into the protected constructor. The view model is written only through the
 * abstract setter and is read back by getViewModel.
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
 * Holds the views of R.layout.fragment_measure_glucose that carry ids, and its variables. Used by MeasureGlucoseFragment.
 */
public abstract class FragmentMeasureGlucoseBinding extends ViewDataBinding {
  @NonNull
  public final com.obvero.rpm.widgets.MeasureButtonWidget buttonGroups;

  @NonNull
  public final com.obvero.rpm.widgets.MeasureResultWidget measureDataRcv;

  @NonNull
  public final com.obvero.rpm.widgets.ProgressFreezeWidget progress;

  @NonNull
  public final com.obvero.rpm.widgets.StatusWidget tvDeviceStatus;

  /**
   * The only plain TextView among the fields; the others are project widgets or framework
   * containers.
   */
  @NonNull
  public final android.widget.TextView tvGlucoseState;

  @Bindable
  protected com.obvero.rpm.ui.measure_glucose.MeasureGlucoseViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass listens to. The
   * views arrive already cast, in the same order as the fields below.
   */
  protected FragmentMeasureGlucoseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.obvero.rpm.widgets.MeasureButtonWidget buttonGroups,
      com.obvero.rpm.widgets.MeasureResultWidget measureDataRcv,
      com.obvero.rpm.widgets.ProgressFreezeWidget progress,
      com.obvero.rpm.widgets.StatusWidget tvDeviceStatus,
      android.widget.TextView tvGlucoseState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonGroups = buttonGroups;
    this.measureDataRcv = measureDataRcv;
    this.progress = progress;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvGlucoseState = tvGlucoseState;
  }

  /**
   * Left abstract so that the subclass can both store the value and flag it dirty in one step.
   */
  public abstract void setViewModel(@Nullable com.obvero.rpm.ui.measure_glucose.MeasureGlucoseViewModel viewModel);

  @Nullable
  public com.obvero.rpm.ui.measure_glucose.MeasureGlucoseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMeasureGlucoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentMeasureGlucoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the matching binding for it, passing along
    // the component that any binding adapters would use.
    return ViewDataBinding.<FragmentMeasureGlucoseBinding>inflateInternal(inflater, R.layout.fragment_measure_glucose, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeasureGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentMeasureGlucoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the returned root has no parent and no layout parameters
    // from one, so the caller must add it to a container.
    return ViewDataBinding.<FragmentMeasureGlucoseBinding>inflateInternal(inflater, R.layout.fragment_measure_glucose, null, false, component);
  }

  public static FragmentMeasureGlucoseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentMeasureGlucoseBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated fragment_measure_glucose. The base lookup
    // returns a plain ViewDataBinding, hence the cast.
    return (FragmentMeasureGlucoseBinding)bind(component, view, R.layout.fragment_measure_glucose);
  }
}
