/*
 * Links the five id'd rows of fragment_profile_section_user_setting to the base class and tracks
 * whether a pass is pending. setVm stores the model, raises a dirty bit, notifies observers of the
 * binding and schedules a pass. executeBindings only resets the bits. No observable is registered,
 * so onFieldChange never marks anything dirty.
 */
package com.obvero.rpm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvero.rpm.R;

/**
 * Binding of fragment_profile_section_user_setting. Its views carry no expressions; the variables are only held.
 */
public class FragmentProfileSectionUserSettingBindingImpl extends FragmentProfileSectionUserSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 feed the private constructor's casts, which pass slot 4 first because the
        // base constructor starts with lnlChangePassword. Changing a number here means changing
        // that order too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lnlUpdateInfo, 1);
        sViewsWithIds.put(R.id.lnlMeasureUnit, 2);
        sViewsWithIds.put(R.id.lnlLanguage, 3);
        sViewsWithIds.put(R.id.lnlChangePassword, 4);
        sViewsWithIds.put(R.id.lnlChangePasswordByOTP, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentProfileSectionUserSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 6: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentProfileSectionUserSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are declared.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared so the root holds only what setRootTag stores, which lets the binding
        // be found from its view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a first pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value reads as pending. The pass clears it without looking at which bit
            // was set.
            mDirtyFlags = 0x2L;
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
        // Only id 46 is handled. For any other id the method reports false and leaves mVm
        // untouched.
        if (46 == variableId) {
            setVm((com.obvero.rpm.ui.profile.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.obvero.rpm.ui.profile.ProfileViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property observers are told of the change first, then a pass is queued. That pass
        // changes no view.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The first assignment to the flags, before invalidateAll runs in the constructor, sets every
     * bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
