/*
 * Binds the public-setting layout: a NestedScrollView root holding a LinearLayout, into which the
 * utility and bottom sections are included. Invalidation, pending-binding checks, the lifecycle
 * owner and binding execution are all forwarded to both section bindings. This binding evaluates
 * no expressions of its own, so executeBindings only clears its flags and runs the two sections.
 * setVm stores the view model without marking anything dirty or passing it on to the sections.
 */
package com.obvero.rpm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPublicSettingBindingImpl extends FragmentPublicSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The sections are included into the view at slot 1, with the utility section going to
        // slot 2 and the bottom section to slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"fragment_public_setting_section_utility", "fragment_public_setting_section_bottom"},
            new int[] {2, 3},
            new int[] {com.obvero.rpm.R.layout.fragment_public_setting_section_utility, 
                com.obvero.rpm.R.layout.fragment_public_setting_section_bottom});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentPublicSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots are: 0 for the scroll view, 1 for the inner layout, and 2 and 3 for the two
        // section bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPublicSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two local fields are the section bindings, observed as field ids 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.obvero.rpm.databinding.FragmentPublicSettingSectionBottomBinding) bindings[3]
            , (com.obvero.rpm.databinding.FragmentPublicSettingSectionUtilityBinding) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Each section is marked as contained in this binding, so it is rebound as part of this
        // binding's passes.
        setContainedBinding(this.sectionBottom);
        setContainedBinding(this.sectionUtility);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The sections are invalidated as well, so that a full refresh here also refreshes their
        // views.
        sectionUtility.invalidateAll();
        sectionBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either section counts as pending work here, even when this binding's own
        // flags are clear.
        if (sectionUtility.hasPendingBindings()) {
            return true;
        }
        if (sectionBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (46 == variableId) {
            setVm((com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.obvero.rpm.ui.user_login.fragment.PublicSettingViewModel Vm) {
        // No dirty bit is set and no rebind is requested, so storing a view model changes no view
        // by itself.
        this.mVm = Vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The sections receive the same owner, which they need in order to observe any LiveData
        // they bind.
        super.setLifecycleOwner(lifecycleOwner);
        sectionUtility.setLifecycleOwner(lifecycleOwner);
        sectionBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSectionUtility((com.obvero.rpm.databinding.FragmentPublicSettingSectionUtilityBinding) object, fieldId);
            case 1 :
                return onChangeSectionBottom((com.obvero.rpm.databinding.FragmentPublicSettingSectionBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSectionUtility(com.obvero.rpm.databinding.FragmentPublicSettingSectionUtilityBinding SectionUtility, int fieldId) {
        // The recorded bits do not change what executeBindings does, because it always clears
        // every flag and runs both sections.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionBottom(com.obvero.rpm.databinding.FragmentPublicSettingSectionBottomBinding SectionBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The utility section is executed before the bottom section.
        executeBindingsOn(sectionUtility);
        executeBindingsOn(sectionBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: sectionUtility
        0x2L: sectionBottom
        0x8L: invalidate all
    flag mapping end*/
}
