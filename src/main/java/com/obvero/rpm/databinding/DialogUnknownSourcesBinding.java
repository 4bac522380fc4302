/*
 * Abstract data-binding holder for the unknown-sources dialog layout, with one Button field,
 * continueUnknownSources, set once in the constructor. The inflate and bind overloads all resolve
 * to the fixed layout id. Those without a component use DataBindingUtil.getDefaultComponent(), and
 * the deprecated ones let a caller pass one.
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

/** Data binding of dialog_unknown_sources (install from unknown sources): one field per view with an id. */
public abstract class DialogUnknownSourcesBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button continueUnknownSources;

  protected DialogUnknownSourcesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button continueUnknownSources) {
    // _localFieldCount goes to ViewDataBinding unchanged; the button is the one the subclass found
    // in the layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.continueUnknownSources = continueUnknownSources;
  }

  @NonNull
  public static DialogUnknownSourcesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is given, it supplies layout parameters; attachToRoot decides whether the view is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnknownSourcesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the return type; the object built is whatever binding the
    // library maps to this layout.
    return ViewDataBinding.<DialogUnknownSourcesBinding>inflateInternal(inflater, R.layout.dialog_unknown_sources, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUnknownSourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnknownSourcesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<DialogUnknownSourcesBinding>inflateInternal(inflater, R.layout.dialog_unknown_sources, null, false, component);
  }

  public static DialogUnknownSourcesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnknownSourcesBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; view must be the root of dialog_unknown_sources for
    // this cast to hold.
    return (DialogUnknownSourcesBinding)bind(component, view, R.layout.dialog_unknown_sources);
  }
}
