/*
 * Binds five nullable inputs to the views of an inflated layout using dirty bits: an edit-mode
 * flag, an alarm-enabled flag, a reminder-control flag, message text and source text. Each setter
 * stores its value, sets one bit in mDirtyFlags and asks for a rebind. Later, executeBindings
 * takes and clears the bits under the object lock and derives visibility, text and drawable values
 * only for the inputs whose bits are set, then writes them to the views. Bit 0x20 stands for a
 * full refresh, and the constructor ends with invalidateAll, so the first pass applies every
 * input.
 */
package com.obvero.rpm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.R;

public class FragmentReminderCreateBindingImpl extends FragmentReminderCreateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 8 to 23 of the bindings array; the views at slots 0 to 7 are
        // not listed here and are read directly by the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_warning_info, 8);
        sViewsWithIds.put(R.id.tv_center, 9);
        sViewsWithIds.put(R.id.edt_hh, 10);
        sViewsWithIds.put(R.id.tv_hh, 11);
        sViewsWithIds.put(R.id.edt_mm, 12);
        sViewsWithIds.put(R.id.tv_mm, 13);
        sViewsWithIds.put(R.id.sw_repeat, 14);
        sViewsWithIds.put(R.id.ll_repeat_weekly, 15);
        sViewsWithIds.put(R.id.btn_day_0, 16);
        sViewsWithIds.put(R.id.btn_day_1, 17);
        sViewsWithIds.put(R.id.btn_day_2, 18);
        sViewsWithIds.put(R.id.btn_day_3, 19);
        sViewsWithIds.put(R.id.btn_day_4, 20);
        sViewsWithIds.put(R.id.btn_day_5, 21);
        sViewsWithIds.put(R.id.btn_day_6, 22);
        sViewsWithIds.put(R.id.note, 23);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.view.View mboundView6;

    public FragmentReminderCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the size of the bindings array, slots 0 to 23, matching the highest slot 23 put
        // into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentReminderCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked, which is why
        // onFieldChange returns false; each cast must match the view type at that slot or a
        // ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.EditText) bindings[23]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Resets the tag of each view this class updates or keeps a reference to, including the
        // four private fields set below.
        this.btnDelete.setTag(null);
        this.btnSave.setTag(null);
        this.forDmpValue.setTag(null);
        this.llAlarmControl.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding as the root view's tag so a later lookup on the same view can find
        // it.
        setRootTag(root);
        // Replaces the all-ones value from the field initializer with the single full-refresh bit,
        // so the first pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: 0x20 alone matches every mask used in executeBindings
                // (0x21, 0x22, 0x24, 0x28, 0x30), so all five inputs are re-read and any bits
                // pending before are covered.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any input bit or the full-refresh bit waits for executeBindings, which
            // zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id not handled here so the caller can tell the variable is not part
        // of this layout; a value of the wrong type for a handled id throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (19 == variableId) {
            setIsEditMode((java.lang.Boolean) variable);
        }
        else if (18 == variableId) {
            setIsAlarmEnable((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setCanRemindControl((java.lang.Boolean) variable);
        }
        else if (23 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else if (37 == variableId) {
            setSource((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEditMode(@Nullable Boolean IsEditMode) {
        // Stores the value before marking bit 0x1, so the rebind that the bit triggers reads this
        // value; null later unboxes to false.
        this.mIsEditMode = IsEditMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with 19, the same id that setVariable routes to this setter.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setIsAlarmEnable(@Nullable Boolean IsAlarmEnable) {
        // Bit 0x2 only drives the drawable chosen for mboundView2.
        this.mIsAlarmEnable = IsAlarmEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setCanRemindControl(@Nullable Boolean CanRemindControl) {
        // Bit 0x4 only drives the visibility of llAlarmControl.
        this.mCanRemindControl = CanRemindControl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable String Message) {
        // Bit 0x8 drives both the text and the visibility of mboundView3.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setSource(@Nullable String Source) {
        // Bit 0x10 only updates the text of forDmpValue; nothing is derived from it, so null goes
        // straight to the adapter.
        this.mSource = Source;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered (field count 0), so a field callback never leads to
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock means a setter called during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEditMode = mIsEditMode;
        java.lang.Boolean isAlarmEnable = mIsAlarmEnable;
        java.lang.Boolean canRemindControl = mCanRemindControl;
        java.lang.String message = mMessage;
        java.lang.String source = mSource;

        // These defaults remain only when the matching bit is clear, and in that case the guarded
        // view write below is skipped too.
        int androidxDatabindingViewDataBindingSafeUnboxIsEditModeInt0 = 0;
        java.lang.String editModeBtnSaveAndroidStringSaveBtnSaveAndroidStringUpdateBtn = null;
        int androidxDatabindingViewDataBindingSafeUnboxIsEditModeViewVISIBLEViewGONE1 = 0;
        int messageViewVISIBLEViewGONE3 = 0;
        java.lang.String message3 = null;
        boolean message1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsAlarmEnable = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxCanRemindControl = false;
        int androidxDatabindingViewDataBindingSafeUnboxCanRemindControlViewVISIBLEViewGONE2 = 0;

        // Edit mode: safeUnbox turns null into false. For example, true gives int 1, VISIBLE for
        // btnDelete and mboundView6, and the update_btn string for btnSave; false or null gives
        // GONE and the save string.
        if ((dirtyFlags & 0x21L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isEditMode)
                androidxDatabindingViewDataBindingSafeUnboxIsEditModeInt0 = ((androidx.databinding.ViewDataBinding.safeUnbox(isEditMode))) ? (1) : (0);
                // read androidx.databinding.ViewDataBinding.safeUnbox(isEditMode) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxIsEditModeViewVISIBLEViewGONE1 = ((androidxDatabindingViewDataBindingSafeUnboxIsEditModeInt0) != (0)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        if((dirtyFlags & 0x21L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxIsEditModeInt0 != 0) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
            }
        }
                // read androidx.databinding.ViewDataBinding.safeUnbox(isEditMode) ? @string/update_btn : @string/save
                editModeBtnSaveAndroidStringSaveBtnSaveAndroidStringUpdateBtn = ((androidxDatabindingViewDataBindingSafeUnboxIsEditModeInt0) != (0)) ? (btnSave.getResources().getString(R.string.update_btn)) : (btnSave.getResources().getString(R.string.save));
            }
            // Alarm flag: null counts as false, which selects ic_no_alarm below.
            if ((dirtyFlags & 0x22L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isAlarmEnable)
                androidxDatabindingViewDataBindingSafeUnboxIsAlarmEnable = ((androidx.databinding.ViewDataBinding.safeUnbox(isAlarmEnable))) ? (true) : (false);
            if((dirtyFlags & 0x22L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsAlarmEnable) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            }
            // A null or false canRemindControl gives GONE, so llAlarmControl takes no layout space
            // rather than just being invisible.
            if ((dirtyFlags & 0x24L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(canRemindControl)
                androidxDatabindingViewDataBindingSafeUnboxCanRemindControl = ((androidx.databinding.ViewDataBinding.safeUnbox(canRemindControl))) ? (true) : (false);
            if((dirtyFlags & 0x24L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxCanRemindControl) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(canRemindControl) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxCanRemindControlViewVISIBLEViewGONE2 = ((androidxDatabindingViewDataBindingSafeUnboxCanRemindControl) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Only a null message hides the view; an empty string still gives VISIBLE, with no
            // text shown.
            if ((dirtyFlags & 0x28L) != 0) {



                // read message == null
                message1 = (message) == (null);
            if((dirtyFlags & 0x28L) != 0) {
                if(message1) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // read message == null ? View.GONE : View.VISIBLE
                messageViewVISIBLEViewGONE3 = (message1) ? (android.view.View.GONE) : (android.view.View.VISIBLE);

                // message3 stays null when bit 0x8 is clear, but the setText call that uses it is
                // skipped in that case.
                message3 = message;
            }
        // Each view write below uses the same mask as the value it reads, so views whose inputs
        // did not change are left as they were.
        if ((dirtyFlags & 0x24L) != 0) {

            this.llAlarmControl.setVisibility(androidxDatabindingViewDataBindingSafeUnboxCanRemindControlViewVISIBLEViewGONE2);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.btnDelete.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsEditModeViewVISIBLEViewGONE1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSave, editModeBtnSaveAndroidStringSaveBtnSaveAndroidStringUpdateBtn);
            this.mboundView6.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsEditModeViewVISIBLEViewGONE1);
        }
        // The drawable is loaded through mboundView2's own context each time the alarm bit or the
        // full-refresh bit is set.
        if ((dirtyFlags & 0x22L) != 0) {

            // read androidx.databinding.ViewDataBinding.safeUnbox(isAlarmEnable) ? @drawable/ic_bell : @drawable/ic_no_alarm
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView2.getContext(), androidxDatabindingViewDataBindingSafeUnboxIsAlarmEnable ? R.drawable.ic_bell : R.drawable.ic_no_alarm));
        }
        // Mask 0x30 matches the source bit or the full-refresh bit.
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forDmpValue, source);
        }
        // For a null message the text is cleared and then the view is set to GONE.
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, message3);
            this.mboundView3.setVisibility(messageViewVISIBLEViewGONE3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isEditMode
        flag 1 (0x2L): isAlarmEnable
        flag 2 (0x4L): canRemindControl
        flag 3 (0x8L): message
        flag 4 (0x10L): source
        flag 5 (0x20L): null
    flag mapping end*/
}
