/*
 * Exposes every id-carrying view of calibration_spo2_fragment as a final field, plus the
 * CalibrationSPO2ViewModel variable. All inflate and bind overloads resolve through this layout's
 * id, so data binding builds the concrete subclass, such as CalibrationSpo2FragmentBindingImpl.
 * The overloads without a component use DataBindingUtil.getDefaultComponent(). Subclasses supply
 * setViewModel, which stores the model and schedules a rebind.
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
 * Holds the views of R.layout.calibration_spo2_fragment that carry ids, and its variables. Used by CalibrationSPO2Fragment.
 */
public abstract class CalibrationSpo2FragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnAdd;

  @NonNull
  public final android.widget.Button btnSubmit;

  @NonNull
  public final android.widget.EditText edtBpDia;

  @NonNull
  public final android.widget.EditText edtBpSys;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvCalibration;

  @NonNull
  public final android.widget.TextView tvBpMin;

  @NonNull
  public final android.widget.TextView validateMsg;

  @Bindable
  protected com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2ViewModel mViewModel;

  /**
   * The subclass passes the views cast from its bindings array in this exact order, and 0 tracked
   * observable fields.
   */
  protected CalibrationSpo2FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnAdd,
      android.widget.Button btnSubmit,
      android.widget.EditText edtBpDia,
      android.widget.EditText edtBpSys,
      androidx.recyclerview.widget.RecyclerView rcvCalibration,
      android.widget.TextView tvBpMin,
      android.widget.TextView validateMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnSubmit = btnSubmit;
    this.edtBpDia = edtBpDia;
    this.edtBpSys = edtBpSys;
    this.rcvCalibration = rcvCalibration;
    this.tvBpMin = tvBpMin;
    this.validateMsg = validateMsg;
  }

  /**
   * Accepts null; the model is only stored and announced.
   */
  public abstract void setViewModel(@Nullable com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2ViewModel viewModel);

  @Nullable
  public com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2ViewModel getViewModel() {
    // Null until setViewModel is first called.
    return mViewModel;
  }

  @NonNull
  public static CalibrationSpo2FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which may be null if none is registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static CalibrationSpo2FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root must be non-null; the inflated view is then added to it.
    return ViewDataBinding.<CalibrationSpo2FragmentBinding>inflateInternal(inflater, R.layout.calibration_spo2_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CalibrationSpo2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static CalibrationSpo2FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<CalibrationSpo2FragmentBinding>inflateInternal(inflater, R.layout.calibration_spo2_fragment, null, false, component);
  }

  public static CalibrationSpo2FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static CalibrationSpo2FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects the concrete binding class for the view.
    return (CalibrationSpo2FragmentBinding)bind(component, view, R.layout.calibration_spo2_fragment);
  }
}
