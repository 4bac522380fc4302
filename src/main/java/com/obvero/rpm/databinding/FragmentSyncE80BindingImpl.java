/*
 * Concrete binding for fragment_sync_e80 with two variables: vm at flag 0x1 and fragment at flag
 * 0x2, plus 0x4 for a full refresh. Each setter stores its value, ORs in its flag, notifies its
 * variable id and requests a rebind. executeBindings only snapshots and clears the flags, so
 * neither variable is pushed into a view here. Nothing is observed: the local field count is 0 and
 * onFieldChange returns false.
 */
package com.obvero.rpm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.R;

/**
 * Slot 0 is the root; slots 1 to 5 are the views with ids, in layout order.
 */
public class FragmentSyncE80BindingImpl extends FragmentSyncE80Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts are declared. includeLayout is instead wrapped by hand from slot 1
        // in the constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the base constructor's order: includeLayout 1, llLoadingText 2,
        // loadingProgressBar 3, tvStatus 4, rcvRecord 5.
        sViewsWithIds.put(R.id.includeLayout, 1);
        sViewsWithIds.put(R.id.llLoadingText, 2);
        sViewsWithIds.put(R.id.loadingProgressBar, 3);
        sViewsWithIds.put(R.id.tvStatus, 4);
        sViewsWithIds.put(R.id.rcvRecord, 5);
    }

    public FragmentSyncE80BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus five views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentSyncE80BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0. bindings[1] is wrapped only when a view for it was found.
        super(bindingComponent, root, 0
            , (bindings[1] != null) ? LayoutSyncDeviceHeaderBinding.bind((View) bindings[1]) : null
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root so bind can return this object later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4L is flag 2, the refresh bit. After construction the flags read 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 46 selects the view model and 11 the fragment, the same ids each setter passes to
        // notifyPropertyChanged. Any other id returns false.
        if (46 == variableId) {
            setVm((com.obvero.rpm.ui.sync_e80.SyncE80ViewModel) variable);
            return true;
        }
        if (11 == variableId) {
            setFragment((com.obvero.rpm.ui.sync_e80.SyncE80Fragment) variable);
            return true;
        }
        return false;
    }

    public void setVm(@Nullable com.obvero.rpm.ui.sync_e80.SyncE80ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // OR keeps the other bits. For example, 0x4 after construction becomes 0x5, and a
            // later setFragment makes it 0x7.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    public void setFragment(@Nullable com.obvero.rpm.ui.sync_e80.SyncE80Fragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Flag 0x2 belongs to the fragment only, so setting it leaves the vm bit as it was.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so there is nothing to mark dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock. After this, hasPendingBindings stays false until
            // the next setter or invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 0x4L.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
