/*
 * Gives typed access to the row's two images and two text views, and to the static ways of
 * inflating or binding that row. Every overload passes through the data binding library with the
 * same layout resource, and the overloads without a component use the library default. The
 * concrete subclass maps the views and hands them to the constructor in the order icon, date,
 * time, face.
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
 * Binding of item_ecg_overview: one synced reading: its kind's icon, date, time and result face.
 */
public abstract class ItemEcgOverviewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.ImageView ivFace;

  /**
   * Used by the concrete subclass only. The argument order must match its casts of slots 1 to 4.
   * _localFieldCount goes unchanged to the base class.
   */
  protected ItemEcgOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivIcon,
      android.widget.TextView tvDate,
      android.widget.TextView tvTime,
      android.widget.ImageView ivFace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.ivFace = ivFace;
  }

  @NonNull
  public static ItemEcgOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEcgOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root provides layout params for the inflated view; whether it is also added to root depends
    // on attachToRoot.
    return ViewDataBinding.<ItemEcgOverviewBinding>inflateInternal(inflater, R.layout.item_ecg_overview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEcgOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEcgOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a container.
    return ViewDataBinding.<ItemEcgOverviewBinding>inflateInternal(inflater, R.layout.item_ecg_overview, null, false, component);
  }

  @NonNull
  public static ItemEcgOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEcgOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding around a view tree that was already inflated from this layout.
    return (ItemEcgOverviewBinding)bind(component, view, R.layout.item_ecg_overview);
  }
}
