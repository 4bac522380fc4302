/*
 * Binds fragment_profile, whose root LinearLayout includes five section layouts. mapBindings fills
 * slot 0 with the root and slots 1 to 5 with the included bindings, which go to the base class and
 * are registered as contained bindings. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on this binding and on all five sections in layout order: top, dmp
 * setting, user setting, utility, bottom. The profile view model is stored under id 46 and sets a
 * dirty bit, but is not handed to the sections. This binding's own flags are one long guarded by
 * synchronizing on it.
 */
package com.obvero.rpm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvero.rpm.R;

/**
 * Binding of fragment_profile. Its views carry no expressions; the variables are only held.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 6 to match the bindings array. Only index 0, the root, has includes: the five
        // named layouts go into slots 1 to 5, in the same order as the layout resources.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"fragment_profile_section_top", "fragment_profile_section_dmp_setting", "fragment_profile_section_user_setting", "fragment_profile_section_utility", "fragment_profile_section_bottom"}, new int[] {1, 2, 3, 4, 5}, new int[] {R.layout.fragment_profile_section_top, R.layout.fragment_profile_section_dmp_setting, R.layout.fragment_profile_section_user_setting, R.layout.fragment_profile_section_utility, R.layout.fragment_profile_section_bottom});
        // Left empty, so no standalone view is mapped to a slot; only the root and the includes
        // are resolved.
        sViewsWithIds = new android.util.SparseIntArray();
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base in its parameter order. For example, slot 5 (bottom) is passed
        // first and slot 1 (top) third.
        super(bindingComponent, root, 0
            , (FragmentProfileSectionBottomBinding) bindings[5]
            , (FragmentProfileSectionDmpSettingBinding) bindings[2]
            , (FragmentProfileSectionTopBinding) bindings[1]
            , (FragmentProfileSectionUserSettingBinding) bindings[3]
            , (FragmentProfileSectionUtilityBinding) bindings[4]
            );
        // Each section is registered as contained in this binding before the invalidateAll call
        // below touches them.
        setContainedBinding(this.sectionTop);
        setContainedBinding(this.sectionDmpSetting);
        setContainedBinding(this.sectionUserSetting);
        setContainedBinding(this.sectionUtility);
        setContainedBinding(this.sectionBottom);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs the cascading invalidateAll, so all six bindings start dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This binding's own flags are overwritten with 0x2, and the sections are invalidated
            // separately below.
            mDirtyFlags = 0x2L;
        }
        sectionTop.invalidateAll();
        sectionDmpSetting.invalidateAll();
        sectionUserSetting.invalidateAll();
        sectionUtility.invalidateAll();
        sectionBottom.invalidateAll();
        // Requested last, once all five sections have been marked dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Sections are checked in layout order, and the first pending one ends the search. The
        // result is false only when this binding and all five sections are clean.
        if (sectionTop.hasPendingBindings()) {
            return true;
        }
        if (sectionDmpSetting.hasPendingBindings()) {
            return true;
        }
        if (sectionUserSetting.hasPendingBindings()) {
            return true;
        }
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
        // Only id 46 is handled. Other ids return false without touching any section.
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
        // Only this binding's own flag and listeners change; the sections keep whatever view model
        // they already had.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is applied here first and then to each section, so all six bindings share the
        // same owner.
        super.setLifecycleOwner(lifecycleOwner);
        sectionTop.setLifecycleOwner(lifecycleOwner);
        sectionDmpSetting.setLifecycleOwner(lifecycleOwner);
        sectionUserSetting.setLifecycleOwner(lifecycleOwner);
        sectionUtility.setLifecycleOwner(lifecycleOwner);
        sectionBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This binding's flags are cleared first, and then each section's pending bindings are
            // executed in layout order.
            mDirtyFlags = 0;
        }
        executeBindingsOn(sectionTop);
        executeBindingsOn(sectionDmpSetting);
        executeBindingsOn(sectionUserSetting);
        executeBindingsOn(sectionUtility);
        executeBindingsOn(sectionBottom);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
