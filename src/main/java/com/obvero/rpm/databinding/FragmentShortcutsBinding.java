/*
 * Exposes three views of the shortcuts layout: a KFormInput, a RecyclerView and a TextView named
 * tvEmpty. It has no bindable variables. Every inflate and bind overload routes to the
 * data-binding library with R.layout.fragment_shortcuts. The overloads that take no component fill
 * in DataBindingUtil.getDefaultComponent().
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
 * Data binding base for fragment_shortcuts: its views with ids.
 */
public abstract class FragmentShortcutsBinding extends ViewDataBinding {
  @NonNull
  public final com.obvero.kforminput.KFormInput kfiSearchBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvListFeature;

  @NonNull
  public final android.widget.TextView tvEmpty;

  /**
   * Stores the three views. With no variables, these final references are the only state this
   * class adds to ViewDataBinding's.
   */
  protected FragmentShortcutsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.obvero.kforminput.KFormInput kfiSearchBar, androidx.recyclerview.widget.RecyclerView rvListFeature, android.widget.TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.kfiSearchBar = kfiSearchBar;
    this.rvListFeature = rvListFeature;
    this.tvEmpty = tvEmpty;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout params.
   */
  @NonNull
  public static FragmentShortcutsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShortcutsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShortcutsBinding>inflateInternal(inflater, R.layout.fragment_shortcuts, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the tree comes back detached.
   */
  @NonNull
  public static FragmentShortcutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShortcutsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentShortcutsBinding>inflateInternal(inflater, R.layout.fragment_shortcuts, null, false, component);
  }

  /**
   * For a view already inflated from fragment_shortcuts.
   */
  public static FragmentShortcutsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShortcutsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id decides which binding subclass the library builds.
    return (FragmentShortcutsBinding)bind(component, view, R.layout.fragment_shortcuts);
  }
}
