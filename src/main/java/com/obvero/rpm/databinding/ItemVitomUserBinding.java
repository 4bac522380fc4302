/*
 * Gives typed access to the two text views of the item_vitom_user layout and to its single user
 * variable, which a subclass sets through setUser. Every static factory ends in one of two
 * ViewDataBinding calls with that layout id and casts the result to this type. inflateInternal
 * builds a new view tree, and bind attaches to an existing root.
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
 * Binding of item_vitom_user: one user profile kept on the holter.
 */
public abstract class ItemVitomUserBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvUserName;

  @NonNull
  public final android.widget.TextView tvUserInfo;

  /**
   * Stores whatever setUser last received; getUser reads it directly, so it is null before any
   * user is set.
   */
  @Bindable
  protected com.obvero.rpm.devices.device_api.holter.bean.UserBean mUser;

  /**
   * The two text views must arrive in field order; _localFieldCount is passed straight to
   * ViewDataBinding, which uses it for the observables a subclass tracks.
   */
  protected ItemVitomUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvUserName,
      android.widget.TextView tvUserInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvUserName = tvUserName;
    this.tvUserInfo = tvUserInfo;
  }

  public abstract void setUser(@Nullable com.obvero.rpm.devices.device_api.holter.bean.UserBean user);

  @Nullable
  public com.obvero.rpm.devices.device_api.holter.bean.UserBean getUser() {
    return mUser;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static ItemVitomUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVitomUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVitomUserBinding>inflateInternal(inflater, R.layout.item_vitom_user, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the returned root to a
   * hierarchy.
   */
  @NonNull
  public static ItemVitomUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVitomUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemVitomUserBinding>inflateInternal(inflater, R.layout.item_vitom_user, null, false, component);
  }

  @NonNull
  public static ItemVitomUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVitomUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVitomUserBinding)bind(component, view, R.layout.item_vitom_user);
  }
}
