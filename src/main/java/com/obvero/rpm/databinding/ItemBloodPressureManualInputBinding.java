/*
 * Declares the data-binding base for item_blood_pressure_manual_input: fields for the systolic and
 * diastolic inputs and their labels, plus a bindable ValidateBloodPressure model. Storing the
 * model, showing its values and writing typed text back is left to the subclass. Every static
 * inflate and bind overload goes through ViewDataBinding with this layout id, and the shorter ones
 * supply DataBindingUtil's default component.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obvero.rpm.R;
import java.lang.Deprecated;
import java.lang.Object;

public abstract class ItemBloodPressureManualInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtBpDia;

  @NonNull
  public final EditText edtBpSys;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView optional;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView validateMsg;

  /**
   * Current model. It stays null until setValidateModel runs, and while it is null the subclass
   * writes no typed text back.
   */
  @Bindable
  protected com.obvero.rpm.ui.watch_calibration.ValidateBloodPressure mValidateModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the implementation
   * passes 1, for the model.
   */
  protected ItemBloodPressureManualInputBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edtBpDia, EditText edtBpSys, TextView header, TextView optional, TextView unitText, TextView validateMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtBpDia = edtBpDia;
    this.edtBpSys = edtBpSys;
    this.header = header;
    this.optional = optional;
    this.unitText = unitText;
    this.validateMsg = validateMsg;
  }

  /**
   * An implementation must store the model, register for its change events and schedule a rebind;
   * getValidateModel only returns the stored field.
   */
  public abstract void setValidateModel(@Nullable com.obvero.rpm.ui.watch_calibration.ValidateBloodPressure validateModel);

  @Nullable
  public com.obvero.rpm.ui.watch_calibration.ValidateBloodPressure getValidateModel() {
    return mValidateModel;
  }

  @NonNull
  public static ItemBloodPressureManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBloodPressureManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding through the component; the cast
    // holds because this layout id maps to a subclass of this type.
    return ViewDataBinding.<ItemBloodPressureManualInputBinding>inflateInternal(inflater, R.layout.item_blood_pressure_manual_input, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBloodPressureManualInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBloodPressureManualInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemBloodPressureManualInputBinding>inflateInternal(inflater, R.layout.item_blood_pressure_manual_input, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the view must be the root of
   * item_blood_pressure_manual_input, because the lookup goes by that layout id.
   */
  public static ItemBloodPressureManualInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBloodPressureManualInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Falls back to the component-less form when component is null; the cast fails if the view
    // belongs to another layout.
    return (ItemBloodPressureManualInputBinding)bind(component, view, R.layout.item_blood_pressure_manual_input);
  }
}
