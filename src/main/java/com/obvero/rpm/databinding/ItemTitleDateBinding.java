/*
 * Abstract data-binding type for item_title_date holding the tvTitle view and the bindable mTitle
 * string, with setTitle left to the subclass and getTitle reading the field. The static inflate
 * and bind methods create or attach R.layout.item_title_date through ViewDataBinding. Each form
 * without a component argument forwards DataBindingUtil's default component to the deprecated form
 * that takes one.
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
 * Binding of item_title_date: the date header over a day's readings.
 */
public abstract class ItemTitleDateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected java.lang.String mTitle;

  protected ItemTitleDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public abstract void setTitle(@Nullable java.lang.String title);

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemTitleDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTitleDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTitleDateBinding>inflateInternal(inflater, R.layout.item_title_date, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTitleDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTitleDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root is not attached and gets no layout params from a parent.
    return ViewDataBinding.<ItemTitleDateBinding>inflateInternal(inflater, R.layout.item_title_date, null, false, component);
  }

  @NonNull
  public static ItemTitleDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTitleDateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from item_title_date.
    return (ItemTitleDateBinding)bind(component, view, R.layout.item_title_date);
  }
}
