/*
 * Concrete binding for the permissions layout. A static table maps view ids to slots of a 32-entry
 * array; the constructor fills that array with mapBindings and hands the slots to the parent's
 * typed fields. A dirty flag controls when the four description texts are written. Construction
 * ends with invalidateAll, which sets the flag and requests a rebind; executeBindings later clears
 * the flag and formats each description with the app name. There are no variables or observed
 * fields, so apart from its initial value the flag is set only by invalidateAll and cleared only
 * by executeBindings.
 */
package com.obvero.rpm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvero.rpm.R;

public class FragmentPermissionsBindingImpl extends FragmentPermissionsBinding  {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The key is a view id and the value is the slot in the bindings array that receives that
        // view. Slots 5 to 31 are assigned here, and slots 0 to 4 are left for the views
        // mapBindings finds by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lnlNote, 5);
        sViewsWithIds.put(R.id.lnlLocationPermission, 6);
        sViewsWithIds.put(R.id.tvLocationGuide, 7);
        sViewsWithIds.put(R.id.tvLocationStatus, 8);
        sViewsWithIds.put(R.id.lnlBluetoothPermission, 9);
        sViewsWithIds.put(R.id.tvBluetoothGuide, 10);
        sViewsWithIds.put(R.id.tvBluetoothStatus, 11);
        sViewsWithIds.put(R.id.lnlBatteryOptimize, 12);
        sViewsWithIds.put(R.id.tvBatteryGuide, 13);
        sViewsWithIds.put(R.id.tvBatteryStatus, 14);
        sViewsWithIds.put(R.id.lnlInternetOptimization, 15);
        sViewsWithIds.put(R.id.tvInternetGuide, 16);
        sViewsWithIds.put(R.id.tvInternetStatus, 17);
        sViewsWithIds.put(R.id.lnlNFC, 18);
        sViewsWithIds.put(R.id.tvNFCGuide, 19);
        sViewsWithIds.put(R.id.tvNFCStatus, 20);
        sViewsWithIds.put(R.id.lnlCamera, 21);
        sViewsWithIds.put(R.id.tvCameraGuide, 22);
        sViewsWithIds.put(R.id.tvCameraStatus, 23);
        sViewsWithIds.put(R.id.lnlAlarm, 24);
        sViewsWithIds.put(R.id.tvAlarmGuide, 25);
        sViewsWithIds.put(R.id.tvAlarmStatus, 26);
        sViewsWithIds.put(R.id.lnlNotificationPermission, 27);
        sViewsWithIds.put(R.id.tvNotificationGuide, 28);
        sViewsWithIds.put(R.id.tvNotificationStatus, 29);
        sViewsWithIds.put(R.id.btnAcceptAll, 30);
        sViewsWithIds.put(R.id.btnFinish, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 1 to 4 are the text views whose content executeBindings writes; slot 0 above is the
     * root.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * 32 is one more than the highest slot in sViewsWithIds (31). Adding a slot beyond that
     * requires raising this size to match.
     */
    public FragmentPermissionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentPermissionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange always returning false, because nothing
        // is observed. Each cast slot must line up with the parent's parameter order; for example,
        // slot 30 is btnAcceptAll because sViewsWithIds maps R.id.btnAcceptAll to 30.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[30]
            , (com.google.android.material.button.MaterialButton) bindings[31]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // Marks everything dirty so the first rebind writes all four texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings reads and clears under the same
        // monitor.
        synchronized(this) {
                // Bit 0x1 is the only flag used, and it stands for every binding in this layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means executeBindings still has work to do; there are no child
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and then zeroed inside the lock. An invalidateAll that arrives
        // while the texts are being set therefore raises the flag again for another pass instead
        // of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Each description resource is a format string whose placeholder receives
            // R.string.app_name, and both are resolved through the view's own resources.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, java.lang.String.format(this.mboundView1.getResources().getString(R.string.location_permission_desc), this.mboundView1.getResources().getString(R.string.app_name)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, java.lang.String.format(this.mboundView2.getResources().getString(R.string.bluetooth_permission_desc), this.mboundView2.getResources().getString(R.string.app_name)));
            // This line fills the same kind of placeholder through Resources.getString with format
            // arguments, instead of String.format.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, this.mboundView3.getResources().getString(R.string.internet_optimization_desc, this.mboundView3.getResources().getString(R.string.app_name)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, java.lang.String.format(this.mboundView4.getResources().getString(R.string.post_notification_permission_desc), this.mboundView4.getResources().getString(R.string.app_name)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
