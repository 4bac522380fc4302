/*
 * Exposes the loading-animation ImageView and the full-page WebView of fragment_dmp_webview as
 * final fields. Static factories either inflate that layout or attach to a view that already
 * exists. Each default-component overload forwards to its deprecated twin with DataBindingUtil's
 * default component, and ViewDataBinding then builds the concrete binding from the layout id.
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
 * Data-binding base for fragment_dmp_webview; FragmentDmpWebviewBindingImpl fills the views and writes the variables.
 */
public abstract class FragmentDmpWebviewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView animLoading;

  @NonNull
  public final android.webkit.WebView wvFullpage;

  /**
   * Only stores the two views, which stay fixed for the binding's lifetime.
   */
  protected FragmentDmpWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView animLoading, android.webkit.WebView wvFullpage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animLoading = animLoading;
    this.wvFullpage = wvFullpage;
  }

  @NonNull
  public static FragmentDmpWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDmpWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the root only supplies layout parameters and the caller adds the
    // returned view itself.
    return ViewDataBinding.<FragmentDmpWebviewBinding>inflateInternal(inflater, R.layout.fragment_dmp_webview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDmpWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDmpWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<FragmentDmpWebviewBinding>inflateInternal(inflater, R.layout.fragment_dmp_webview, null, false, component);
  }

  public static FragmentDmpWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDmpWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from fragment_dmp_webview, since the layout id
    // decides which binding class is built.
    return (FragmentDmpWebviewBinding)bind(component, view, R.layout.fragment_dmp_webview);
  }
}
