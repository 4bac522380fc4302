/*
 * Abstract data-binding holder for the BYOD device list screen: a RecyclerView and a ProgressBar,
 * kept in final fields set by the constructor. Every inflate and bind overload targets
 * fragment_byod_device_list. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.obvero.rpm.R;
import java.lang.Deprecated;
import java.lang.Object;

public abstract class FragmentByodDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView byodDeviceRyc;

  @NonNull
  public final ProgressBar loading;

  protected FragmentByodDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView byodDeviceRyc, ProgressBar loading) {
    // The subclass passes the views it mapped; _localFieldCount tells ViewDataBinding how many
    // observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.byodDeviceRyc = byodDeviceRyc;
    this.loading = loading;
  }

  @NonNull
  public static FragmentByodDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentByodDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the return type; the library builds whichever binding it maps
    // to this layout id.
    return ViewDataBinding.<FragmentByodDeviceListBinding>inflateInternal(inflater, R.layout.fragment_byod_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentByodDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentByodDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<FragmentByodDeviceListBinding>inflateInternal(inflater, R.layout.fragment_byod_device_list, null, false, component);
  }

  public static FragmentByodDeviceListBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentByodDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from fragment_byod_device_list for the cast to hold.
    return (FragmentByodDeviceListBinding)bind(component, view, R.layout.fragment_byod_device_list);
  }
}
