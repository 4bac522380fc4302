/*
 * Holds typed references to the views of the fragment_phone_line_setup layout together with a
 * bindable FragmentPhoneLineSetupViewModel, and supplies static factories that inflate that layout
 * or bind an existing view to it. Default-component overloads forward to component-taking ones,
 * which call inflateInternal or bind with R.layout.fragment_phone_line_setup. The view model is
 * read through getVm, while storing it is left to a subclass's setVm.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvero.kforminput.KFormInput;
import com.obvero.rpm.R;
import com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetupViewModel;

public abstract class FragmentPhoneLineSetupBinding extends ViewDataBinding {

  // bindings
  public final Button btnSave;
  public final Button btnTestConnection;
  public final LinearLayout ctrRoot;
  public final CardView cvDevices;
  public final CardView cvOverview;
  public final ImageButton imbRefresh;
  public final KFormInput kfiPhoneNumber;
  public final RecyclerView rcvDevices;
  public final Spinner spnConnectionMode;
  public final SwitchCompat swEnableWiredConnection;
  public final TextView tvConnectionStatus;
  public final TextView tvStatus;
  /**
   * This class never assigns the model. Its value comes only from subclass code such as setVm, and
   * getVm simply returns it.
   */
  @Bindable
  protected FragmentPhoneLineSetupViewModel mVm;

  /**
   * Parameters follow the field declaration order. Several share a type, so a subclass must pass
   * views in exactly this order.
   */
  protected FragmentPhoneLineSetupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSave, Button btnTestConnection, LinearLayout ctrRoot,
      CardView cvDevices, CardView cvOverview, ImageButton imbRefresh, KFormInput kfiPhoneNumber,
      RecyclerView rcvDevices, Spinner spnConnectionMode, SwitchCompat swEnableWiredConnection,
      TextView tvConnectionStatus, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnTestConnection = btnTestConnection;
    this.ctrRoot = ctrRoot;
    this.cvDevices = cvDevices;
    this.cvOverview = cvOverview;
    this.imbRefresh = imbRefresh;
    this.kfiPhoneNumber = kfiPhoneNumber;
    this.rcvDevices = rcvDevices;
    this.spnConnectionMode = spnConnectionMode;
    this.swEnableWiredConnection = swEnableWiredConnection;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvStatus = tvStatus;
  }

  public FragmentPhoneLineSetupViewModel getVm() {
    return mVm;
  }

  /**
   * Abstract so that the concrete binding can store the model and schedule any view updates it
   * drives.
   */
  public abstract void setVm(
      FragmentPhoneLineSetupViewModel vm);

  /**
   * root gives the layout parameters and, with attachToRoot true, becomes the parent of the
   * inflated view.
   */
  public static FragmentPhoneLineSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  public static FragmentPhoneLineSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this factory to fragment_phone_line_setup, and the type argument sets the
    // return type.
    return ViewDataBinding.<FragmentPhoneLineSetupBinding>inflateInternal(inflater, R.layout.fragment_phone_line_setup, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, since the overload below passes null and
   * false.
   */
  public static FragmentPhoneLineSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  public static FragmentPhoneLineSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhoneLineSetupBinding>inflateInternal(inflater, R.layout.fragment_phone_line_setup, null, false, component);
  }

  /**
   * Binds to an already inflated fragment_phone_line_setup hierarchy rather than creating one.
   */
  public static FragmentPhoneLineSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentPhoneLineSetupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns ViewDataBinding.
    return (FragmentPhoneLineSetupBinding)bind(component, view, R.layout.fragment_phone_line_setup);
  }
}
