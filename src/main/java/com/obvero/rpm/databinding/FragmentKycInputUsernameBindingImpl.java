/*
 * Implements the user name binding with one two-way field. edtUserName is written from the
 * validator's user name on every rebind, and its watcher sends typed text back through
 * setUserName. A dirty-bit long, guarded by synchronized(this), records which of the LiveData, the
 * validator and the view model changed. executeBindings consumes those bits, re-registers both
 * observables and updates the next button's enabled state.
 */
package com.obvero.rpm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvero.rpm.BR;
import com.obvero.rpm.R;

public class FragmentKycInputUsernameBindingImpl extends FragmentKycInputUsernameBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the EditText and slot 2 is the Button. Slot 0 is the root, so mapBindings is
        // asked for 3 slots.
        sViewsWithIds.put(R.id.edtUserName, 1);
        sViewsWithIds.put(R.id.next, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private androidx.databinding.InverseBindingListener edtUserNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // two-way: the text of edtUserName goes to viewModel.validator.userName
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtUserName);
            com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel viewModel = mViewModel;
            // Typed text is discarded while no view model or validator is attached.
            if (viewModel != null && viewModel.getValidator() != null) {
                viewModel.getValidator().setUserName(callbackArg_0);
            }
        }
    };

    public FragmentKycInputUsernameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentKycInputUsernameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for isNextEnable and 1 for the validator.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bits 0x1 through 0x8. 0x8 is what makes the next pass attach the text
                // watcher.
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
            // The view model bit. The next pass reads mViewModel afresh whatever bits are set.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0: the LiveData that enables the button, 1: the validator; both rebind
        synchronized(this) {
            // localFieldId is 0 or 1 here, which gives bit 0x1 or 0x2.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset under the lock so that bits set during the pass are kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel viewModel = mViewModel;
        com.obvero.rpm.ui.authenticate.viewModel.ValidateInputObservable validator = null;
        java.lang.Boolean enabled = null;
        if (viewModel != null) {
            androidx.lifecycle.LiveData<java.lang.Boolean> enabledLiveData = viewModel.isNextEnable();
            updateLiveDataRegistration(0, enabledLiveData);
            if (enabledLiveData != null) {
                enabled = enabledLiveData.getValue();
            }
            validator = viewModel.getValidator();
            updateRegistration(1, validator);
        }
        // A null LiveData value unboxes to false, which disables the button.
        this.next.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(enabled));
        if (validator != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtUserName, validator.getUserName());
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installed only on a full invalidation, so rebinds caused by LiveData or validator
            // changes do not add the watcher again.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtUserName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtUserNameandroidTextAttrChanged);
        }
    }
    /**
     * The constructor's invalidateAll overwrites this value with 0xf.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
