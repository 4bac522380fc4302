/*
 * Two-way binding for the blood-pressure input row, driven by a dirty-flag word: 0x1 the model
 * object, 0x2 its systolic value, 0x4 its diastolic value, 0x8 the one-time setup of text
 * watchers. setValidateModel and onChangeValidateModel set bits and request a rebind.
 * executeBindings takes and clears the bits under the lock, copies the model's strings into the
 * two EditTexts and, on a full pass, attaches watchers whose listeners copy typed text back into
 * the model. The header, unit, optional and message views are only looked up, never written.
 */
package com.obvero.rpm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.BR;
import com.obvero.rpm.R;

public class ItemBloodPressureManualInputBindingImpl extends ItemBloodPressureManualInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding slots 3 to 6; slot 0 is the root, and slots 1 and 2 hold the
        // two EditTexts, which have no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.unitText, 4);
        sViewsWithIds.put(R.id.optional, 5);
        sViewsWithIds.put(R.id.validateMsg, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Created once per binding and attached to edtBpSys in executeBindings; with no model set,
     * typed text is dropped.
     */
    private androidx.databinding.InverseBindingListener edtBpSysandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of validateModel.systolic: the text typed into edtBpSys goes to the model.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtBpSys);
            com.obvero.rpm.ui.watch_calibration.ValidateBloodPressure validateModel = mValidateModel;
            boolean validateModelJavaLangObjectNull = false;
            validateModelJavaLangObjectNull = (validateModel) != (null);
            if (validateModelJavaLangObjectNull) {
                validateModel.setSystolic(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Diastolic counterpart of the listener above, attached to edtBpDia in the same pass.
     */
    private androidx.databinding.InverseBindingListener edtBpDiaandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of validateModel.diastolic: the text typed into edtBpDia goes to the model.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtBpDia);
            com.obvero.rpm.ui.watch_calibration.ValidateBloodPressure validateModel = mValidateModel;
            boolean validateModelJavaLangObjectNull = false;
            validateModelJavaLangObjectNull = (validateModel) != (null);
            if (validateModelJavaLangObjectNull) {
                validateModel.setDiastolic(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ItemBloodPressureManualInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of 7 slots, which the private
        // constructor casts to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemBloodPressureManualInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for the model. edtBpSys comes from
        // bindings[1] and edtBpDia from bindings[2], even though the parameters are passed
        // diastolic first.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // These tags only served to find the EditTexts during mapping, so they are cleared once
        // the views are held in fields.
        this.edtBpSys.setTag(null);
        this.edtBpDia.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that a later bind on the same view can find it.
        setRootTag(root);
        // Sets every flag, so the first executeBindings fills both fields and attaches the
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0xf sets bits 0 to 3. Apart from the all-ones starting value, this is the only
                // place bit 0x8 is set, so watchers are attached only on a full invalidation.
                mDirtyFlags = 0xfL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the validateModel id is accepted; any other id returns false. A value of the wrong
        // type fails the cast.
        if (BR.validateModel == variableId) {
            setValidateModel((com.obvero.rpm.ui.watch_calibration.ValidateBloodPressure) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setValidateModel(@Nullable com.obvero.rpm.ui.watch_calibration.ValidateBloodPressure ValidateModel) {
        // Moves observable slot 0 from the previous model to this one, so the new model's property
        // changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, ValidateModel);
        this.mValidateModel = ValidateModel;
        synchronized(this) {
            // Bit 0x1 alone refreshes both fields: 0x1 & 0x3 and 0x1 & 0x5 are both nonzero in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.validateModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeValidateModel((com.obvero.rpm.ui.watch_calibration.ValidateBloodPressure) object, fieldId);
        }
        return false;
    }
    private boolean onChangeValidateModel(com.obvero.rpm.ui.watch_calibration.ValidateBloodPressure ValidateModel, int fieldId) {
        // BR._all means every property may have changed, so it marks the whole model dirty, the
        // same as replacing it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.systolic) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.diastolic) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Changes to other properties set no bit, and returning false asks for no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for a later pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvero.rpm.ui.watch_calibration.ValidateBloodPressure validateModel = mValidateModel;
        java.lang.String validateModelSystolic = null;
        java.lang.String validateModelDiastolic = null;

        // The strings stay null when the model is null, so setText receives null for that field.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                    if (validateModel != null) {
                        // read validateModel.systolic
                        validateModelSystolic = validateModel.getSystolic();
                    }
            }

            if ((dirtyFlags & 0x5L) != 0) {
                    if (validateModel != null) {
                        // read validateModel.diastolic
                        validateModelDiastolic = validateModel.getDiastolic();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtBpSys, validateModelSystolic);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtBpDia, validateModelDiastolic);
        }
        // Only a full invalidation attaches the watchers. Through setTextWatcher, each text change
        // in an EditText calls its inverse listener, which writes the text back to the model.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtBpSys, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtBpSysandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtBpDia, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtBpDiaandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): validateModel
        flag 1 (0x2L): validateModel.systolic
        flag 2 (0x4L): validateModel.diastolic
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
