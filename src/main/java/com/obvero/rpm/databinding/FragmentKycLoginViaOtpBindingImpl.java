/*
 * Implements two-way binding between the phone-and-date-of-birth sign-in views and an
 * AuthenticateViewModel. Downward, executeBindings reads the view model's isNextEnable LiveData
 * and its validator, subscribes to both, enables the next button and writes the phone number and
 * date of birth into the two EditTexts. Upward, two InverseBindingListeners copy each edit back
 * into the validator; they are attached as text watchers only on a full invalidation. mDirtyFlags,
 * guarded by synchronized(this), links the two directions: observers and setViewModel set bits,
 * requestRebind schedules a pass, and executeBindings consumes the bits.
 */
package com.obvero.rpm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvero.rpm.BR;
import com.obvero.rpm.R;

public class FragmentKycLoginViaOtpBindingImpl extends FragmentKycLoginViaOtpBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edtPhone, 1);
        sViewsWithIds.put(R.id.edtDob, 2);
        sViewsWithIds.put(R.id.next, 3);
        sViewsWithIds.put(R.id.advancedTv, 4);
        sViewsWithIds.put(R.id.settingTv, 5);
        sViewsWithIds.put(R.id.tvAppInfo, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Fires on each text change once attached. The text is read as a String and dropped when there
     * is no view model or validator, so typing before setViewModel changes nothing in the model.
     */
    private androidx.databinding.InverseBindingListener edtPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // two-way: the text of edtPhone goes to viewModel.validator.phoneNumber
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtPhone);
            com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getValidator() != null) {
                viewModel.getValidator().setPhoneNumber(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener edtDobandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // two-way: the text of edtDob goes to viewModel.validator.dob
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtDob);
            com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getValidator() != null) {
                viewModel.getValidator().setDob(callbackArg_0);
            }
        }
    };

    public FragmentKycLoginViaOtpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root LinearLayout at 0 plus the six ids from sViewsWithIds at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentKycLoginViaOtpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bits 0x1 to 0x8 so the first pass both pushes values and attaches the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0xfL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x4 is raised, so a new view model refreshes values but the 0x8 watcher
            // step in executeBindings is skipped. The watchers read mViewModel at call time, so
            // they follow the new model anyway.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0: the LiveData that enables the button, 1: the validator; both rebind
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel viewModel = mViewModel;
        com.obvero.rpm.ui.authenticate.viewModel.ValidateInputObservable validator = null;
        java.lang.Boolean enabled = null;
        if (viewModel != null) {
            androidx.lifecycle.LiveData<java.lang.Boolean> enabledLiveData = viewModel.isNextEnable();
            // Registering under slot 0 swaps out whatever LiveData the slot held; each new value
            // then reaches onFieldChange with id 0.
            updateLiveDataRegistration(0, enabledLiveData);
            if (enabledLiveData != null) {
                enabled = enabledLiveData.getValue();
            }
            validator = viewModel.getValidator();
            updateRegistration(1, validator);
        }
        // safeUnbox turns a null Boolean into false, so the button stays disabled while there is
        // no view model, no LiveData or no value yet.
        this.next.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(enabled));
        if (validator != null) {
            // The text adapter skips the view when its text already matches, which keeps a round
            // trip from watcher to validator and back to the view from resetting the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtPhone, validator.getPhoneNumber());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtDob, validator.getDob());
        }
        // Example: after invalidateAll dirtyFlags is 0xf, and 0xf & 0x8 is 8, so the watchers are
        // attached; after setViewModel alone it is 0x4 and the step is skipped.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtDob, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtDobandroidTextAttrChanged);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
