/*
 * Gives typed access to the skip-measure button, the two RecyclerViews (current devices and done
 * devices) and the done-devices label of fragment_dmp_working. Static factories build the binding
 * by inflating the layout or by attaching to an existing view. Each default-component overload
 * forwards to the deprecated overload with DataBindingUtil's default component, and
 * ViewDataBinding creates the concrete binding from the layout id. The fields are assigned once
 * and then stay fixed.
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
 * Data-binding base for fragment_dmp_working; FragmentDmpWorkingBindingImpl fills the views and writes the variables.
 */
public abstract class FragmentDmpWorkingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnSkipMeasure;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvDevices;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvDoneDevices;

  @NonNull
  public final android.widget.TextView tvDoneDevicesLabel;

  /**
   * The two RecyclerView arguments are kept apart only by position, so rcvDevices must come before
   * rcvDoneDevices, matching slots 2 and 3 in the concrete class.
   */
  protected FragmentDmpWorkingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnSkipMeasure, androidx.recyclerview.widget.RecyclerView rcvDevices, androidx.recyclerview.widget.RecyclerView rcvDoneDevices, android.widget.TextView tvDoneDevicesLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSkipMeasure = btnSkipMeasure;
    this.rcvDevices = rcvDevices;
    this.rcvDoneDevices = rcvDoneDevices;
    this.tvDoneDevicesLabel = tvDoneDevicesLabel;
  }

  @NonNull
  public static FragmentDmpWorkingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDmpWorkingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the root only lends layout parameters and the caller adds the
    // view.
    return ViewDataBinding.<FragmentDmpWorkingBinding>inflateInternal(inflater, R.layout.fragment_dmp_working, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDmpWorkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDmpWorkingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and no attaching, so the returned root stands alone.
    return ViewDataBinding.<FragmentDmpWorkingBinding>inflateInternal(inflater, R.layout.fragment_dmp_working, null, false, component);
  }

  public static FragmentDmpWorkingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDmpWorkingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view coming from fragment_dmp_working, because the library chooses the
    // binding class by this layout id.
    return (FragmentDmpWorkingBinding)bind(component, view, R.layout.fragment_dmp_working);
  }
}
