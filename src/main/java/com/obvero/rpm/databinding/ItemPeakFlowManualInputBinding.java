/*
 * Declares the views of the manual entry form: five edit texts, each with an optional label and a
 * unit label, plus a validation message. It also holds the bindable validation model that the
 * concrete subclass keeps in step with the edit texts in both directions. The static inflate and
 * bind overloads route through the data binding library with this layout resource. The model is
 * set through the abstract setter and read back with getValidateModel.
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

/**
 * The concrete subclass decides which slot of the mapped view array fills each field.
 */
public abstract class ItemPeakFlowManualInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtFef2575;

  @NonNull
  public final EditText edtFev1;

  @NonNull
  public final EditText edtFev6;

  @NonNull
  public final EditText edtFvc;

  @NonNull
  public final EditText edtPef;

  @NonNull
  public final TextView fef2575Optional;

  @NonNull
  public final TextView fef2575UnitText;

  @NonNull
  public final TextView fev1Optional;

  @NonNull
  public final TextView fev1UnitText;

  @NonNull
  public final TextView fev6Optional;

  @NonNull
  public final TextView fev6UnitText;

  @NonNull
  public final TextView fvcOptional;

  @NonNull
  public final TextView fvcUnitText;

  @NonNull
  public final TextView pefOptional;

  @NonNull
  public final TextView pefUnitText;

  @NonNull
  public final TextView validateMsg;

  /**
   * Written by setValidateModel in the subclass, and read there by the text listeners and by
   * executeBindings; null until a model is set.
   */
  @Bindable
  protected com.obvero.rpm.ui.device_manual_input.adapter.ValidatePeakFlow mValidateModel;

  /**
   * The parameters follow alphabetical field order, not slot order, so the subclass must pass each
   * view in exactly this sequence; swapping two EditText arguments would tie an edit text to the
   * wrong model property.
   */
  protected ItemPeakFlowManualInputBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edtFef2575, EditText edtFev1, EditText edtFev6, EditText edtFvc, EditText edtPef, TextView fef2575Optional, TextView fef2575UnitText, TextView fev1Optional, TextView fev1UnitText, TextView fev6Optional, TextView fev6UnitText, TextView fvcOptional, TextView fvcUnitText, TextView pefOptional, TextView pefUnitText, TextView validateMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtFef2575 = edtFef2575;
    this.edtFev1 = edtFev1;
    this.edtFev6 = edtFev6;
    this.edtFvc = edtFvc;
    this.edtPef = edtPef;
    this.fef2575Optional = fef2575Optional;
    this.fef2575UnitText = fef2575UnitText;
    this.fev1Optional = fev1Optional;
    this.fev1UnitText = fev1UnitText;
    this.fev6Optional = fev6Optional;
    this.fev6UnitText = fev6UnitText;
    this.fvcOptional = fvcOptional;
    this.fvcUnitText = fvcUnitText;
    this.pefOptional = pefOptional;
    this.pefUnitText = pefUnitText;
    this.validateMsg = validateMsg;
  }

  /**
   * An implementation must store the model in mValidateModel, since getValidateModel and the
   * subclass's listeners read that field.
   */
  public abstract void setValidateModel(@Nullable com.obvero.rpm.ui.device_manual_input.adapter.ValidatePeakFlow validateModel);

  @Nullable
  public com.obvero.rpm.ui.device_manual_input.adapter.ValidatePeakFlow getValidateModel() {
    return mValidateModel;
  }

  @NonNull
  public static ItemPeakFlowManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPeakFlowManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root's layout params; attachToRoot decides whether the view is also added to
    // root.
    return ViewDataBinding.<ItemPeakFlowManualInputBinding>inflateInternal(inflater, R.layout.item_peak_flow_manual_input, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPeakFlowManualInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPeakFlowManualInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the caller must add the returned root to a container.
    return ViewDataBinding.<ItemPeakFlowManualInputBinding>inflateInternal(inflater, R.layout.item_peak_flow_manual_input, null, false, component);
  }

  public static ItemPeakFlowManualInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPeakFlowManualInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding around a view tree already inflated from this layout.
    return (ItemPeakFlowManualInputBinding)bind(component, view, R.layout.item_peak_flow_manual_input);
  }
}
