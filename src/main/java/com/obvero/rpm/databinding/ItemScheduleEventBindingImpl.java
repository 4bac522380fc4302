/*
 * Concrete binding for item_schedule_event that shows or hides the ivNoAlarm image from the
 * noAlarm flag and writes title into tvTitle. Each setter records a dirty bit under the lock and
 * requests a rebind. executeBindings takes and clears the bits in one synchronized step, then
 * touches only the views whose bits are set. Views located through binding tags are untagged in
 * the constructor; tvNote and tvTimeStartEnd are found by id and receive no bound values.
 */
package com.obvero.rpm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.R;

public class ItemScheduleEventBindingImpl extends ItemScheduleEventBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These two views are located by id rather than by a binding tag, and they land in array
        // slots 3 and 4, after the tagged slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_time_start_end, 3);
        sViewsWithIds.put(R.id.tv_note, 4);
    }

    @NonNull
    private final android.widget.ImageView ivNoAlarm;

    public ItemScheduleEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots in total, three for tagged views and two for the id-mapped views listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemScheduleEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order differs from the argument order: slot 0 is the card root, 4 the note, 3
        // the time range and 1 the title.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.ivNoAlarm = (android.widget.ImageView) bindings[2];
        this.ivNoAlarm.setTag(null);
        this.parentLayout.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate bit; 0x4 falls inside both the 0x5 and 0x6 masks, so a
                // full invalidation reruns both the visibility and the text updates.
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
        // The ids here match the ones the setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (25 == variableId) {
            setNoAlarm((java.lang.Boolean) variable);
        }
        else if (40 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNoAlarm(@Nullable java.lang.Boolean NoAlarm) {
        this.mNoAlarm = NoAlarm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean mNoAlarm = this.mNoAlarm;
        java.lang.String mTitle = this.mTitle;
        int mNoAlarmViewVISIBLEViewGONE = 0;

        // 0x5 stands for noAlarm or invalidate. For example, calling setTitle alone leaves 0x2,
        // which misses this mask, so visibility is not recomputed.
        if (((dirtyFlags & 0x5L) != 0)) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(mNoAlarm)
                    boolean noAlarmJavaLangBooleanFalse = false;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(mNoAlarm)
                    noAlarmJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(mNoAlarm);
                if((dirtyFlags & 0x5L) != 0) {
                    if(noAlarmJavaLangBooleanFalse) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mNoAlarm) ? View.VISIBLE : View.GONE
                    mNoAlarmViewVISIBLEViewGONE = (noAlarmJavaLangBooleanFalse) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivNoAlarm.setVisibility(mNoAlarmViewVISIBLEViewGONE);
        }
        // 0x6 stands for title or invalidate; after setNoAlarm alone the bits are 0x1, so the
        // title view is not touched.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, mTitle);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites that value before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: noAlarm
        0x2L: title
        0x4L: null
        0x8L: safeUnbox(noAlarm) is false (View.GONE)
        0x10L: safeUnbox(noAlarm) is true (View.VISIBLE)
    flag mapping end*/
}
