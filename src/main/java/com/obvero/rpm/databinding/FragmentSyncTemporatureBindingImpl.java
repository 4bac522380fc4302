/*
 * Connects the views of fragment_sync_temporature to SyncForaIr20ViewModel through view slots and
 * dirty bits. setViewModel, or setVariable with id 45, stores the model, sets bit 0x1 and requests
 * a rebind. executeBindings only takes a snapshot of the bits and clears them, and onFieldChange
 * returns false, so no view is updated from the model in this class.
 */
package com.obvero.rpm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.R;

/**
 * Slot 0 is the root; slots 1 to 4 are the views with ids, in layout order.
 */
public class FragmentSyncTemporatureBindingImpl extends FragmentSyncTemporatureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 receives the root view of the included header, which the constructor wraps in its
        // own binding.
        sViewsWithIds.put(R.id.includeLayout, 1);
        sViewsWithIds.put(R.id.pbLoading, 2);
        sViewsWithIds.put(R.id.tvStatus, 3);
        sViewsWithIds.put(R.id.rcvRecord, 4);
    }

    public FragmentSyncTemporatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, plus four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentSyncTemporatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 0 means no observable slots. The header view in slot 1 is wrapped with
        // LayoutSyncDeviceHeaderBinding.bind, or null is passed when mapBindings left that slot
        // empty.
        super(bindingComponent, root, 0
            , (bindings[1] != null) ? LayoutSyncDeviceHeaderBinding.bind((View) bindings[1]) : null
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so that lookups on the same view find this instance.
        setRootTag(root);
        // Sets the pending state right away, so hasPendingBindings reports true until the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so the all-ones starting value becomes the single 0x2 bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has zeroed the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 45 is the id this binding uses for viewModel, the same id passed to
        // notifyPropertyChanged. Other ids return false.
        if (45 == variableId) {
            setViewModel((com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20ViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the model as replaced before listeners are notified and a rebind is
            // requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever leads to a rebind; with a field count of 0,
        // no field is registered anyway.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock is what makes hasPendingBindings turn false after
            // a pass.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
