/*
 * Concrete binding for fragment_enter_opt that keeps the submit button's enabled state in step
 * with the view model's isOtpSubmitEnable LiveData. Changes reach a shared 64-bit dirty mask along
 * three paths (setViewModel, onFieldChange for observed fields, and invalidateAll), and each is
 * followed by a rebind request. executeBindings then takes and clears the mask under the instance
 * lock and writes the button. It re-registers the LiveData on every pass, so swapping the view
 * model moves observation to the new LiveData.
 */
package com.obvero.rpm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvero.rpm.BR;
import com.obvero.rpm.R;

public class FragmentEnterOptBindingImpl extends FragmentEnterOptBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the casts in the private constructor; for example,
        // R.id.btnSubmitCode goes to bindings[2] as the submit Button.
        sViewsWithIds.put(R.id.pvOPT, 1);
        sViewsWithIds.put(R.id.btnSubmitCode, 2);
        sViewsWithIds.put(R.id.tvResendTime, 3);
        sViewsWithIds.put(R.id.btnResendOtp, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentEnterOptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentEnterOptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves two observation slots, and slot 0 is filled by the
        // LiveData that executeBindings registers.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            );
        // Slot 0 holds the root LinearLayout; its tag is cleared before setRootTag attaches this
        // binding to the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0xf sets bits 0 to 3, so a full rebind covers both observed-field bits and the
                // view-model bit 0x4.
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
        // Only BR.viewModel is accepted, and any other id returns false; a value that is not an
        // OtpInputViewModel makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.obvero.rpm.ui.authenticate.viewModel.OtpInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obvero.rpm.ui.authenticate.viewModel.OtpInputViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 records that the view model changed, and OR-ing keeps any bits already
            // pending.
            mDirtyFlags |= 0x4L;
        }
        // Listeners of the @Bindable property are told first, and then the rebind is scheduled
        // rather than run at once.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0: the LiveData that enables the button, 1: the validator; both rebind
        synchronized(this) {
            // Shifting by localFieldId turns a slot into its bit: a change in slot 0 sets 0x1, and
            // one in slot 1 sets 0x2.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the mask is zeroed inside the lock, a change that arrives during this pass
            // sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvero.rpm.ui.authenticate.viewModel.OtpInputViewModel viewModel = mViewModel;
        java.lang.Boolean enabled = null;
        if (viewModel != null) {
            androidx.lifecycle.LiveData<java.lang.Boolean> enabledLiveData = viewModel.isOtpSubmitEnable();
            // Registering as local field 0 makes later LiveData updates come back through
            // onFieldChange with slot 0.
            updateLiveDataRegistration(0, enabledLiveData);
            if (enabledLiveData != null) {
                enabled = enabledLiveData.getValue();
            }
        }
        // safeUnbox maps a null Boolean to false, so the button stays disabled when there is no
        // view model or the LiveData holds no value yet; a value of true enables it.
        this.btnSubmitCode.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(enabled));
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
