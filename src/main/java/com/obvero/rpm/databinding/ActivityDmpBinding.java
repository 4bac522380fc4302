/*
 * Binds the activity_dmp layout, whose one view with an id is the navigation host container kept
 * in navHostFragment. Each inflate or bind overload without a component passes the default
 * DataBindingComponent on to its deprecated twin. That twin hands R.layout.activity_dmp to
 * ViewDataBinding, which inflates the layout or looks up the view and builds the binding for it.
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
 * Data-binding base for activity_dmp; ActivityDmpBindingImpl fills the views and writes the variables.
 */
public abstract class ActivityDmpBinding extends ViewDataBinding {
  @NonNull
  public final androidx.fragment.app.FragmentContainerView navHostFragment;

  /**
   * _localFieldCount is how many observable fields the binding watches; ActivityDmpBindingImpl
   * passes 0.
   */
  protected ActivityDmpBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.fragment.app.FragmentContainerView navHostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
  }

  @NonNull
  public static ActivityDmpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDmpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The inflated root is added to root only when attachToRoot is true; otherwise root only
    // supplies its layout params.
    return ViewDataBinding.<ActivityDmpBinding>inflateInternal(inflater, R.layout.activity_dmp, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDmpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDmpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is not attached to any view.
    return ViewDataBinding.<ActivityDmpBinding>inflateInternal(inflater, R.layout.activity_dmp, null, false, component);
  }

  public static ActivityDmpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDmpBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDmpBinding)bind(component, view, R.layout.activity_dmp);
  }
}
