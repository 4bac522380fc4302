/*
 * Declares the data-binding base for item_byod_device, exposing the row's LinearLayout holder and
 * its device-name TextView with no bindable variables. Every inflate and bind overload goes
 * through ViewDataBinding with this layout id, and the short forms supply DataBindingUtil's
 * default component.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obvero.rpm.R;
import java.lang.Deprecated;
import java.lang.Object;

public abstract class ItemByodDeviceBinding extends ViewDataBinding {
  /**
   * Filled from binding slot 0, the root of the layout.
   */
  @NonNull
  public final LinearLayout csHolder;

  @NonNull
  public final TextView deviceName;

  /**
   * The implementation passes 0 for _localFieldCount, because nothing here is observed.
   */
  protected ItemByodDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout csHolder, TextView deviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csHolder = csHolder;
    this.deviceName = deviceName;
  }

  @NonNull
  public static ItemByodDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemByodDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because item_byod_device maps to a subclass of this type.
    return ViewDataBinding.<ItemByodDeviceBinding>inflateInternal(inflater, R.layout.item_byod_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemByodDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemByodDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemByodDeviceBinding>inflateInternal(inflater, R.layout.item_byod_device, null, false, component);
  }

  /**
   * The view must be the root of item_byod_device, because the lookup goes by that layout id.
   */
  public static ItemByodDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemByodDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // A view from another layout makes this cast fail.
    return (ItemByodDeviceBinding)bind(component, view, R.layout.item_byod_device);
  }
}
