/*
 * Exposes every id-carrying view of calibration_fragment as a final field, plus the
 * CalibrationViewModel variable. Each static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout's id, and data binding then builds the
 * concrete subclass, such as CalibrationFragmentBindingImpl. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). Subclasses implement setViewModel, which stores the
 * model in mViewModel and triggers a rebind.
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
 * Holds the views of R.layout.calibration_fragment that carry ids, and its variables. Used by CalibrationFragment (watch blood-pressure calibration).
 */
public abstract class CalibrationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnCancel;

  @NonNull
  public final android.widget.Button btnSubmit;

  @NonNull
  public final android.widget.EditText edtBpDia;

  @NonNull
  public final android.widget.EditText edtBpSys;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvColors;

  @NonNull
  public final android.widget.RadioButton rdoLeft;

  @NonNull
  public final android.widget.RadioButton rdoRight;

  @NonNull
  public final android.widget.RadioGroup rdoWearPosition;

  @NonNull
  public final android.widget.TextView tvFillBy;

  @NonNull
  public final android.widget.TextView validateMsg;

  @Bindable
  protected com.obvero.rpm.ui.watch_calibration.CalibrationViewModel mViewModel;

  /**
   * Subclasses pass the views already cast from their bindings array, in exactly this parameter
   * order. _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected CalibrationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnCancel,
      android.widget.Button btnSubmit,
      android.widget.EditText edtBpDia,
      android.widget.EditText edtBpSys,
      androidx.recyclerview.widget.RecyclerView rcvColors,
      android.widget.RadioButton rdoLeft,
      android.widget.RadioButton rdoRight,
      android.widget.RadioGroup rdoWearPosition,
      android.widget.TextView tvFillBy,
      android.widget.TextView validateMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.edtBpDia = edtBpDia;
    this.edtBpSys = edtBpSys;
    this.rcvColors = rcvColors;
    this.rdoLeft = rdoLeft;
    this.rdoRight = rdoRight;
    this.rdoWearPosition = rdoWearPosition;
    this.tvFillBy = tvFillBy;
    this.validateMsg = validateMsg;
  }

  /**
   * Implementations accept null; a null model leaves the bound views as they are.
   */
  public abstract void setViewModel(@Nullable com.obvero.rpm.ui.watch_calibration.CalibrationViewModel viewModel);

  @Nullable
  public com.obvero.rpm.ui.watch_calibration.CalibrationViewModel getViewModel() {
    // Returns whatever setViewModel last stored, and null before the first call.
    return mViewModel;
  }

  @NonNull
  public static CalibrationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null when none was registered; the deprecated overload accepts
    // that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static CalibrationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id tells data binding which concrete binding class to build. With attachToRoot
    // true, root must be non-null to receive the view.
    return ViewDataBinding.<CalibrationFragmentBinding>inflateInternal(inflater, R.layout.calibration_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CalibrationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static CalibrationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and no attachment.
    return ViewDataBinding.<CalibrationFragmentBinding>inflateInternal(inflater, R.layout.calibration_fragment, null, false, component);
  }

  public static CalibrationFragmentBinding bind(@NonNull View view) {
    // Use this for a view already inflated from calibration_fragment; the layout id below selects
    // the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static CalibrationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CalibrationFragmentBinding)bind(component, view, R.layout.calibration_fragment);
  }
}
