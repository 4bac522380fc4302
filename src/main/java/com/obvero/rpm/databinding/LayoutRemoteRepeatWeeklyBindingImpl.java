/*
 * Binds the weekly-repeat layout's interval and end-date strings to two text views, and redraws
 * only what changed. Each setter stores its value, sets its own bit in mDirtyFlags under the
 * instance lock, notifies its property id and asks for a rebind. executeBindings later takes and
 * clears the bits, then writes each changed string to its view. The 0x4 bit, set by invalidateAll,
 * refreshes both views at once. The seven day views are only found and handed to the base class,
 * and nothing here writes to them.
 */
package com.obvero.rpm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.R;

/**
 * Binding of layout_remote_repeat_weekly: slot 0 is the root, the views with an id fill slots 1 to 9.
 */
public class LayoutRemoteRepeatWeeklyBindingImpl extends LayoutRemoteRepeatWeeklyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to the slot that mapBindings fills for it; the constructor reads the
        // views back from those same indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_day_0, 1);
        sViewsWithIds.put(R.id.btn_day_1, 2);
        sViewsWithIds.put(R.id.btn_day_2, 3);
        sViewsWithIds.put(R.id.btn_day_3, 4);
        sViewsWithIds.put(R.id.btn_day_4, 5);
        sViewsWithIds.put(R.id.btn_day_5, 6);
        sViewsWithIds.put(R.id.btn_day_6, 7);
        sViewsWithIds.put(R.id.tv_end_date, 8);
        sViewsWithIds.put(R.id.tv_interval, 9);
    }

    public LayoutRemoteRepeatWeeklyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are the root at index 0 plus nine views with ids at 1 to 9, so the array size
        // must stay one above the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutRemoteRepeatWeeklyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        setRootTag(root);
        // Runs a first full bind, so both texts get written even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x4 already matches both masks in
                // executeBindings, so pending single bits need not be kept.
                mDirtyFlags = 0x4L;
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
        // The ids 17 and 6 are the same ones passed to notifyPropertyChanged in the setters. Any
        // other id returns false. A value of the wrong type fails at the String cast.
        if (17 == variableId) {
            setInterval((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setEndDate((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setInterval(@Nullable java.lang.String interval) {
        this.mInterval = interval;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setEndDate(@Nullable java.lang.String endDate) {
        this.mEndDate = endDate;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits in one locked step means a setter that runs during this
        // pass sets a fresh bit and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 is the interval bit 0x1 plus the full-refresh bit 0x4. If only setEndDate ran, the
        // flags are 0x2: 0x2 & 0x5 is 0, so the interval view is skipped, and 0x2 & 0x6 is 2, so
        // the end date is written.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInterval, mInterval);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndDate, mEndDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): interval
        flag 1 (0x2L): endDate
        flag 2 (0x4L): null
    flag mapping end*/
}
