/*
 * Abstract data-binding holder for the add-BYOD-device screen. Nine views with ids are exposed as
 * final fields, and a bindable AddBYODDeviceViewModel is held in mVm. The constructor stores the
 * views the subclass found, setVm is left abstract, and getVm reads mVm directly. All inflate and
 * bind overloads resolve to fragment_add_byod_device and use DataBindingUtil.getDefaultComponent()
 * when no component is passed.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.obvero.rpm.R;
import java.lang.Deprecated;
import java.lang.Object;

public abstract class FragmentAddByodDeviceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnArea;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RecyclerView byodDeviceRyc;

  @NonNull
  public final TextInputEditText inputDeviceName;

  @NonNull
  public final LinearLayout inputHolder;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView tvDeviceNameLabel;

  @NonNull
  public final TextView tvSupportVitalSigns;

  @Bindable
  protected com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel mVm;

  /**
   * Views are assigned in parameter order; swapping two arguments of the same type, such as the
   * two LinearLayouts or the two TextViews, would compile but bind the wrong views.
   */
  protected FragmentAddByodDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout btnArea, MaterialButton btnClose, Button btnSave, RecyclerView byodDeviceRyc, TextInputEditText inputDeviceName, LinearLayout inputHolder, ProgressBar loading, TextView tvDeviceNameLabel, TextView tvSupportVitalSigns) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnArea = btnArea;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.byodDeviceRyc = byodDeviceRyc;
    this.inputDeviceName = inputDeviceName;
    this.inputHolder = inputHolder;
    this.loading = loading;
    this.tvDeviceNameLabel = tvDeviceNameLabel;
    this.tvSupportVitalSigns = tvSupportVitalSigns;
  }

  /**
   * Only declared here; getVm below returns mVm, whatever the implementing setter does.
   */
  public abstract void setVm(@Nullable com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel vm);

  @Nullable
  public com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentAddByodDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, if given, supplies layout parameters, and attachToRoot decides whether the view is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddByodDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the return type; the library decides which binding object it
    // builds for this layout id.
    return ViewDataBinding.<FragmentAddByodDeviceBinding>inflateInternal(inflater, R.layout.fragment_add_byod_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddByodDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddByodDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<FragmentAddByodDeviceBinding>inflateInternal(inflater, R.layout.fragment_add_byod_device, null, false, component);
  }

  public static FragmentAddByodDeviceBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddByodDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // view must already come from fragment_add_byod_device for the library to return a binding of
    // this type.
    return (FragmentAddByodDeviceBinding)bind(component, view, R.layout.fragment_add_byod_device);
  }
}
