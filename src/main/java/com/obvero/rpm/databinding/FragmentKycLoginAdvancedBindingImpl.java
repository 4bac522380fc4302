/*
 * Binds fragment_kyc_login_advanced to a LoginAdvancedViewModel. The constructor maps the root
 * LinearLayout and four id-carrying views into an array, hands them to the superclass and marks
 * everything dirty. Change tracking lives in mDirtyFlags, a bit set guarded by synchronized(this):
 * setViewModel raises bit 0x4, onFieldChange raises the bit of the observed slot that fired, and
 * invalidateAll raises the four low bits. executeBindings then takes the whole set and clears it
 * in one locked step.
 */
package com.obvero.rpm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvero.rpm.BR;
import com.obvero.rpm.R;

public class FragmentKycLoginAdvancedBindingImpl extends FragmentKycLoginAdvancedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root,
        // so the four ids take slots 1 to 4 and the array size passed below is 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edtUserName, 1);
        sViewsWithIds.put(R.id.edtPassword, 2);
        sViewsWithIds.put(R.id.next, 3);
        sViewsWithIds.put(R.id.tvForgotPassword, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentKycLoginAdvancedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentKycLoginAdvancedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots the superclass tracks, matching the two ids named
        // in onFieldChange; the casts follow the slot order set in the static block.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the binding on the root lets it be found from the view later; invalidateAll
        // runs last so the first rebind sees every bit set.
        setRootTag(root);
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
        // Only viewModel is accepted; any other id leaves state untouched and makes the method
        // return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
            // Copying and zeroing under the lock means a change flagged while bindings run is kept
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvero.rpm.ui.user_login.advanced.LoginAdvancedViewModel viewModel = mViewModel;
        if (viewModel != null) {
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0xf.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
