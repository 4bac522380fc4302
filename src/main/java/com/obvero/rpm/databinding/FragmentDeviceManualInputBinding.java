/*
 * Declares the data-binding type for fragment_device_manual_input, with three views and no
 * variables. Callers get an instance from the inflate or bind factories. These pass this layout
 * id, with DataBindingUtil's default component or the one given, to ViewDataBinding and return the
 * resolved subclass.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.obvero.rpm.R;
import java.lang.Deprecated;
import java.lang.Object;

public abstract class FragmentDeviceManualInputBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView rvInputs;

  /**
   * The views arrive already resolved from the subclass, which reads them from mapBindings slots;
   * nothing here looks them up.
   */
  protected FragmentDeviceManualInputBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnSave, ProgressBar loading, RecyclerView rvInputs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.loading = loading;
    this.rvInputs = rvInputs;
  }

  @NonNull
  public static FragmentDeviceManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through to LayoutInflater, which ignores it when root is null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceManualInputBinding>inflateInternal(inflater, R.layout.fragment_device_manual_input, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceManualInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceManualInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root gets no parent-derived layout params and is not attached.
    return ViewDataBinding.<FragmentDeviceManualInputBinding>inflateInternal(inflater, R.layout.fragment_device_manual_input, null, false, component);
  }

  public static FragmentDeviceManualInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceManualInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind resolving this layout id to a subclass of this type.
    return (FragmentDeviceManualInputBinding)bind(component, view, R.layout.fragment_device_manual_input);
  }
}
