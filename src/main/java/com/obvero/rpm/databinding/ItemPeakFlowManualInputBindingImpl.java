/*
 * Keeps the form's five edit texts and an observable validation model in step in both directions.
 * From model to view, setValidateModel and the model's property events set bits in mDirtyFlags,
 * and executeBindings takes and clears those bits on the scheduled rebind and copies each flagged
 * property's string into its edit text. From view to model, five InverseBindingListeners, attached
 * as text watchers on a full refresh, push each edit's text into the matching setter of the
 * current model. The flag word is shared by these paths and guarded by the object's monitor.
 */
package com.obvero.rpm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.BR;
import com.obvero.rpm.R;

public class ItemPeakFlowManualInputBindingImpl extends ItemPeakFlowManualInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 16 are views that have ids only. Slots 1 to 5 are the bound edit texts, which
        // mapBindings finds by their binding tags rather than through this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fvcUnitText, 6);
        sViewsWithIds.put(R.id.fvcOptional, 7);
        sViewsWithIds.put(R.id.fev1UnitText, 8);
        sViewsWithIds.put(R.id.fev1Optional, 9);
        sViewsWithIds.put(R.id.fev6UnitText, 10);
        sViewsWithIds.put(R.id.fev6Optional, 11);
        sViewsWithIds.put(R.id.fef2575UnitText, 12);
        sViewsWithIds.put(R.id.fef2575Optional, 13);
        sViewsWithIds.put(R.id.pefUnitText, 14);
        sViewsWithIds.put(R.id.pefOptional, 15);
        sViewsWithIds.put(R.id.validateMsg, 16);
    }
    /**
     * The root is kept here because the parent class has no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private androidx.databinding.InverseBindingListener edtFvcandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of validateModel.fvc: the text typed into edtFvc goes to the model.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtFvc);
            // Reads the field on each change rather than capturing the model, so typing after a
            // new setValidateModel writes to the new model.
            com.obvero.rpm.ui.device_manual_input.adapter.ValidatePeakFlow validateModel = mValidateModel;
            boolean validateModelJavaLangObjectNull = false;
            // With no model set the typed text is not stored anywhere but the view.
            validateModelJavaLangObjectNull = (validateModel) != (null);
            if (validateModelJavaLangObjectNull) {
                // If the model then reports fvc as changed, bit 0x2 is set and a rebind follows.
                // The adapter's setText finds the same text already in the view and leaves it
                // alone, so typing does not loop or reset the cursor.
                validateModel.setFvc(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener edtFev1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of validateModel.fev1: the text typed into edtFev1 goes to the model.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtFev1);
            // Same flow as the fvc listener, feeding setFev1, with the same null check on the
            // model.
            com.obvero.rpm.ui.device_manual_input.adapter.ValidatePeakFlow validateModel = mValidateModel;
            boolean validateModelJavaLangObjectNull = false;
            validateModelJavaLangObjectNull = (validateModel) != (null);
            if (validateModelJavaLangObjectNull) {
                validateModel.setFev1(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener edtFev6androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of validateModel.fev6: the text typed into edtFev6 goes to the model.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtFev6);
            // Same flow as the fvc listener, feeding setFev6.
            com.obvero.rpm.ui.device_manual_input.adapter.ValidatePeakFlow validateModel = mValidateModel;
            boolean validateModelJavaLangObjectNull = false;
            validateModelJavaLangObjectNull = (validateModel) != (null);
            if (validateModelJavaLangObjectNull) {
                validateModel.setFev6(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener edtFef2575androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of validateModel.fef2575: the text typed into edtFef2575 goes to the model.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtFef2575);
            // Same flow as the fvc listener, feeding setFef2575.
            com.obvero.rpm.ui.device_manual_input.adapter.ValidatePeakFlow validateModel = mValidateModel;
            boolean validateModelJavaLangObjectNull = false;
            validateModelJavaLangObjectNull = (validateModel) != (null);
            if (validateModelJavaLangObjectNull) {
                validateModel.setFef2575(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener edtPefandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of validateModel.pef: the text typed into edtPef goes to the model.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtPef);
            // Same flow as the fvc listener, feeding setPef.
            com.obvero.rpm.ui.device_manual_input.adapter.ValidatePeakFlow validateModel = mValidateModel;
            boolean validateModelJavaLangObjectNull = false;
            validateModelJavaLangObjectNull = (validateModel) != (null);
            if (validateModelJavaLangObjectNull) {
                validateModel.setPef(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ItemPeakFlowManualInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0, the five edit texts at 1 to 5 and the eleven id-only views at 6
        // to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemPeakFlowManualInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, one observable slot for the model. The edit texts come from
        // slots 4, 2, 3, 1 and 5, putting fef2575, fev1, fev6, fvc and pef in the parent's
        // alphabetical order; in slot terms fvc is 1, fev1 is 2, fev6 is 3, fef2575 is 4 and pef
        // is 5.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            );
        // These views carried the binding tags that mapBindings read; clearing them leaves the
        // tags free for other use.
        this.edtFvc.setTag(null);
        this.edtFev1.setTag(null);
        this.edtFev6.setTag(null);
        this.edtFef2575.setTag(null);
        this.edtPef.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the root so binding it again returns this instance.
        setRootTag(root);
        // Forces a full first pass, which fills the edit texts and attaches the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x7f sets bits 0 to 6: the model, its five properties, and bit 6, which attaches
                // the text watchers in executeBindings.
                mDirtyFlags = 0x7fL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including bit 6 on its own, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only validateModel is accepted; any other id leaves variableSet false. A value of the
        // wrong type makes the cast throw ClassCastException.
        if (BR.validateModel == variableId) {
            setValidateModel((com.obvero.rpm.ui.device_manual_input.adapter.ValidatePeakFlow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setValidateModel(@Nullable com.obvero.rpm.ui.device_manual_input.adapter.ValidatePeakFlow ValidateModel) {
        // Moves the change listener from the previous model to this one under local field 0, so
        // onFieldChange hears from the current model; a null model just removes the listener.
        updateRegistration(0, ValidateModel);
        this.mValidateModel = ValidateModel;
        synchronized(this) {
            // Bit 0 on its own rereads all five properties, because every property mask in
            // executeBindings includes 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding see the model change before the rebind is queued.
        notifyPropertyChanged(BR.validateModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the model registered in setValidateModel; any other id falls
                // through to false.
                return onChangeValidateModel((com.obvero.rpm.ui.device_manual_input.adapter.ValidatePeakFlow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeValidateModel(com.obvero.rpm.ui.device_manual_input.adapter.ValidatePeakFlow ValidateModel, int fieldId) {
        // BR._all means the whole object changed, so it is treated like a new model and sets bit
        // 0, while a named property sets only its own bit. Returning true makes the base class
        // schedule a rebind; an unlisted field id returns false and nothing is redrawn.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.fvc) {
            synchronized(this) {
                    // fvc is bit 1; the mask 0x3 in executeBindings tests it together with bit 0.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.fev1) {
            synchronized(this) {
                    // fev1 is bit 2, tested with mask 0x5.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.fev6) {
            synchronized(this) {
                    // fev6 is bit 3, tested with mask 0x9.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.fef2575) {
            synchronized(this) {
                    // fef2575 is bit 4, tested with mask 0x11.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.pef) {
            synchronized(this) {
                    // pef is bit 5, tested with mask 0x21.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step, so a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to a local so one model is used for every read in this pass, even if
        // setValidateModel runs at the same time.
        com.obvero.rpm.ui.device_manual_input.adapter.ValidatePeakFlow validateModel = mValidateModel;
        java.lang.String validateModelFvc = null;
        java.lang.String validateModelFev1 = null;
        java.lang.String validateModelFev6 = null;
        java.lang.String validateModelFef2575 = null;
        java.lang.String validateModelPef = null;

        // Each property is read when its own bit or bit 0 is set. For example, a fev6 change alone
        // gives 0x8; 0x8 & 0x9 is non-zero, while 0x3, 0x5, 0x11 and 0x21 all give zero, so only
        // fev6 is read and only edtFev6 is updated.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                    // With no model the value stays null and the edit text below is given null
                    // text.
                    if (validateModel != null) {
                        // read validateModel.fvc
                        validateModelFvc = validateModel.getFvc();
                    }
            }

            if ((dirtyFlags & 0x5L) != 0) {
                    if (validateModel != null) {
                        // read validateModel.fev1
                        validateModelFev1 = validateModel.getFev1();
                    }
            }

            if ((dirtyFlags & 0x9L) != 0) {
                    if (validateModel != null) {
                        // read validateModel.fev6
                        validateModelFev6 = validateModel.getFev6();
                    }
            }

            if ((dirtyFlags & 0x11L) != 0) {
                    if (validateModel != null) {
                        // read validateModel.fef2575
                        validateModelFef2575 = validateModel.getFef2575();
                    }
            }

            if ((dirtyFlags & 0x21L) != 0) {
                    if (validateModel != null) {
                        // read validateModel.pef
                        validateModelPef = validateModel.getPef();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtFvc, validateModelFvc);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtFev1, validateModelFev1);
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtFev6, validateModelFev6);
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtFef2575, validateModelFef2575);
        }
        // batch finished
        if ((dirtyFlags & 0x21L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtPef, validateModelPef);
        }
        // Bit 6 is set by invalidateAll and by no property change, so the watchers that send
        // typing to the model are attached on full refreshes, not on each property update. The
        // adapter tracks the listener per view and replaces the old one, so repeated full
        // refreshes do not stack watchers.
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtFvc, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtFvcandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtFev1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtFev1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtFev6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtFev6androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtFef2575, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtFef2575androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtPef, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtPefandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): validateModel
        flag 1 (0x2L): validateModel.fvc
        flag 2 (0x4L): validateModel.fev1
        flag 3 (0x8L): validateModel.fev6
        flag 4 (0x10L): validateModel.fef2575
        flag 5 (0x20L): validateModel.pef
        flag 6 (0x40L): null
    flag mapping end*/
    //end
}
