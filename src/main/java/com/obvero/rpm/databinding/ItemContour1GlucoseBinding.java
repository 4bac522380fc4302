/*
 * Gives typed access to the two text views of the glucose reading row and the static ways to
 * obtain them. Each inflate and bind overload ends in the data binding library with the same
 * layout resource, and the shorter forms pass in the library's default component. The library
 * chooses the concrete subclass, which looks up the views and passes them up to the constructor
 * here.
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
 * Binding of item_contour1_glucose: one stored blood-glucose reading.
 */
public abstract class ItemContour1GlucoseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvValue;

  /**
   * Called only by the concrete subclass with the views it has already mapped. _localFieldCount is
   * the number of observable fields the binding tracks, and it is passed straight to the base
   * class.
   */
  protected ItemContour1GlucoseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTime,
      android.widget.TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
    this.tvValue = tvValue;
  }

  @NonNull
  public static ItemContour1GlucoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContour1GlucoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the matching binding. Passing root gives the
    // new view its parent's layout params even when attachToRoot is false.
    return ViewDataBinding.<ItemContour1GlucoseBinding>inflateInternal(inflater, R.layout.item_contour1_glucose, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContour1GlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContour1GlucoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root has no layout params from a container until
    // something adds it to one.
    return ViewDataBinding.<ItemContour1GlucoseBinding>inflateInternal(inflater, R.layout.item_contour1_glucose, null, false, component);
  }

  @NonNull
  public static ItemContour1GlucoseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContour1GlucoseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build around the existing view tree.
    return (ItemContour1GlucoseBinding)bind(component, view, R.layout.item_contour1_glucose);
  }
}
