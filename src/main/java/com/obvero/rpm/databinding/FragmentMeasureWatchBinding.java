/*
 * Exposes the four id-carrying views of the fragment_measure_watch layout as public final fields
 * and holds one bindable view model, leaving how that model is stored and rebound to a subclass.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout resource. Both
 * bind overloads end in the framework's bind lookup. Overloads without a component argument fill
 * in the default binding component.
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
 * Holds the views of R.layout.fragment_measure_watch that carry ids, and its variables. Used by MeasureWatchFragment.
 */
public abstract class FragmentMeasureWatchBinding extends ViewDataBinding {
  @NonNull
  public final com.obvero.rpm.widgets.MeasureButtonWidget buttonGroups;

  @NonNull
  public final com.obvero.rpm.widgets.MeasureResultWidget measureDataRcv;

  @NonNull
  public final com.obvero.rpm.widgets.ProgressFreezeWidget progress;

  @NonNull
  public final com.obvero.rpm.widgets.StatusWidget tvDeviceStatus;

  /**
   * Written only through the subclass's setViewModel, and getViewModel returns it as is, so it
   * stays null until a model is set.
   */
  @Bindable
  protected com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel mViewModel;

  /**
   * The four views arrive already resolved by the subclass, in the order of the fields, and are
   * kept for the life of the binding. _localFieldCount is passed straight through to the
   * framework.
   */
  protected FragmentMeasureWatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public abstract void setViewModel(@Nullable com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel viewModel);

  @Nullable
  public com.obvero.rpm.ui.measure_watch.MeasureWatchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMeasureWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component, so both paths build
    // the same binding for the same arguments.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentMeasureWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root before the binding is returned.
    return ViewDataBinding.<FragmentMeasureWatchBinding>inflateInternal(inflater, R.layout.fragment_measure_watch, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeasureWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentMeasureWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view in a hierarchy itself.
    return ViewDataBinding.<FragmentMeasureWatchBinding>inflateInternal(inflater, R.layout.fragment_measure_watch, null, false, component);
  }

  public static FragmentMeasureWatchBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_measure_watch layout for the cast in the overload
    // below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentMeasureWatchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the framework which binding to create for the view, and the result is
    // cast to this base type.
    return (FragmentMeasureWatchBinding)bind(component, view, R.layout.fragment_measure_watch);
  }
}
