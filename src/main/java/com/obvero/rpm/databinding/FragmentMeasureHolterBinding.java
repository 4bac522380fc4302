/*
 * Declares the view fields and the view-model variable for fragment_measure_holter, and the static
 * inflate and bind factories for that layout. Two chart widgets are exposed, cvEcg with zoom
 * control and cvPpg without, beside the button, result, progress and status widgets. Each
 * non-deprecated factory fills in DataBindingUtil's default component and forwards to the
 * deprecated overload, which passes the layout id to ViewDataBinding. The generated subclass
 * supplies the views to the protected constructor, and the view model passes through the abstract
 * setter.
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
 * Holds the views of R.layout.fragment_measure_holter that carry ids, and its variables. Used by MeasureHolterFragment.
 */
public abstract class FragmentMeasureHolterBinding extends ViewDataBinding {
  @NonNull
  public final com.obvero.rpm.widgets.MeasureButtonWidget buttonGroups;

  /**
   * Typed as the zoom-capable chart, whereas cvPpg below is the plain chart class.
   */
  @NonNull
  public final com.obvero.rpm.widgets.ECGLineChartWithZoomControl cvEcg;

  @NonNull
  public final com.obvero.rpm.widgets.ECGLineChart cvPpg;

  @NonNull
  public final com.obvero.rpm.widgets.MeasureResultWidget measureDataRcv;

  @NonNull
  public final com.obvero.rpm.widgets.ProgressFreezeWidget progress;

  @NonNull
  public final com.obvero.rpm.widgets.StatusWidget tvDeviceStatus;

  @Bindable
  protected com.obvero.rpm.ui.measure_holter.MeasureHolterViewModel mViewModel;

  /**
   * Views must be passed in field order. _localFieldCount is the number of observable fields the
   * subclass tracks, and the generated subclass passes 0.
   */
  protected FragmentMeasureHolterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.obvero.rpm.widgets.MeasureButtonWidget buttonGroups,
      com.obvero.rpm.widgets.ECGLineChartWithZoomControl cvEcg,
      com.obvero.rpm.widgets.ECGLineChart cvPpg,
      com.obvero.rpm.widgets.MeasureResultWidget measureDataRcv,
      com.obvero.rpm.widgets.ProgressFreezeWidget progress,
      com.obvero.rpm.widgets.StatusWidget tvDeviceStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonGroups = buttonGroups;
    this.cvEcg = cvEcg;
    this.cvPpg = cvPpg;
    this.measureDataRcv = measureDataRcv;
    this.progress = progress;
    this.tvDeviceStatus = tvDeviceStatus;
  }

  /**
   * Abstract so that the generated subclass can record the value together with its dirty bit.
   */
  public abstract void setViewModel(@Nullable com.obvero.rpm.ui.measure_holter.MeasureHolterViewModel viewModel);

  @Nullable
  public com.obvero.rpm.ui.measure_holter.MeasureHolterViewModel getViewModel() {
    // Returns whatever was last set, which may be null.
    return mViewModel;
  }

  @NonNull
  public static FragmentMeasureHolterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated tree under root. false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentMeasureHolterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_measure_holter and creates its binding in one call. component is handed on
    // for any binding adapters.
    return ViewDataBinding.<FragmentMeasureHolterBinding>inflateInternal(inflater, R.layout.fragment_measure_holter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeasureHolterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentMeasureHolterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller places the returned root itself.
    return ViewDataBinding.<FragmentMeasureHolterBinding>inflateInternal(inflater, R.layout.fragment_measure_holter, null, false, component);
  }

  public static FragmentMeasureHolterBinding bind(@NonNull View view) {
    // Uses the default component. view must be the root of a fragment_measure_holter tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentMeasureHolterBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base lookup's ViewDataBinding result to this layout's type.
    return (FragmentMeasureHolterBinding)bind(component, view, R.layout.fragment_measure_holter);
  }
}
