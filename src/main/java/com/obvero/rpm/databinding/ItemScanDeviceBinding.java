/*
 * Holds direct references to the views of the item_scan_device layout so callers avoid repeated
 * lookups. Both inflate paths create the layout and hand its root to bind. bind looks up each
 * required child by id and throws at the first one that is absent; otherwise it passes all the
 * views to the private constructor. Every view field is final and set once, and the root
 * LinearLayout is exposed both through getRoot and as lnlContainer.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class ItemScanDeviceBinding implements ViewBinding {
  /**
   * The view returned by getRoot; bind casts whatever view it receives to LinearLayout, so a root
   * of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icBattery;

  @NonNull
  public final ImageView imvDeviceIcon;

  @NonNull
  public final ImageView ivDeviceStatus;

  @NonNull
  public final ConstraintLayout lnlBattery;

  /**
   * Same object as rootView: bind takes it from the root itself rather than looking it up among
   * the children.
   */
  @NonNull
  public final LinearLayout lnlContainer;

  @NonNull
  public final LinearLayout lnlDeviceScan;

  @NonNull
  public final TextView tvBatteryPercent;

  @NonNull
  public final TextView tvDeviceDescription;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvHwid;

  @NonNull
  public final TextView tvRssi;

  private ItemScanDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView icBattery,
      @NonNull ImageView imvDeviceIcon, @NonNull ImageView ivDeviceStatus,
      @NonNull ConstraintLayout lnlBattery, @NonNull LinearLayout lnlContainer,
      @NonNull LinearLayout lnlDeviceScan, @NonNull TextView tvBatteryPercent,
      @NonNull TextView tvDeviceDescription, @NonNull TextView tvDeviceName,
      @NonNull TextView tvHwid, @NonNull TextView tvRssi) {
    this.rootView = rootView;
    this.icBattery = icBattery;
    this.imvDeviceIcon = imvDeviceIcon;
    this.ivDeviceStatus = ivDeviceStatus;
    this.lnlBattery = lnlBattery;
    this.lnlContainer = lnlContainer;
    this.lnlDeviceScan = lnlDeviceScan;
    this.tvBatteryPercent = tvBatteryPercent;
    this.tvDeviceDescription = tvDeviceDescription;
    this.tvDeviceName = tvDeviceName;
    this.tvHwid = tvHwid;
    this.tvRssi = tvRssi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters only, and the view is added by hand afterwards if asked,
   * so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ItemScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scan_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before it searches, so when a break fires, id still names the view that
    // was not found; the views are checked in the same order the constructor takes them.
    missingId: {
      id = R.id.icBattery;
      // findChildViewById searches the descendants of rootView rather than rootView itself, and
      // returns null when none of them carries the id.
      ImageView icBattery = ViewBindings.findChildViewById(rootView, id);
      if (icBattery == null) {
        break missingId;
      }

      id = R.id.imvDeviceIcon;
      ImageView imvDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvDeviceIcon == null) {
        break missingId;
      }

      id = R.id.ivDeviceStatus;
      ImageView ivDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceStatus == null) {
        break missingId;
      }

      id = R.id.lnlBattery;
      ConstraintLayout lnlBattery = ViewBindings.findChildViewById(rootView, id);
      if (lnlBattery == null) {
        break missingId;
      }

      // There is no lookup and no null check here because the container is the root, so it cannot
      // be missing.
      LinearLayout lnlContainer = (LinearLayout) rootView;

      id = R.id.lnlDeviceScan;
      LinearLayout lnlDeviceScan = ViewBindings.findChildViewById(rootView, id);
      if (lnlDeviceScan == null) {
        break missingId;
      }

      id = R.id.tvBatteryPercent;
      TextView tvBatteryPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryPercent == null) {
        break missingId;
      }

      id = R.id.tvDeviceDescription;
      TextView tvDeviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDescription == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvHwid;
      TextView tvHwid = ViewBindings.findChildViewById(rootView, id);
      if (tvHwid == null) {
        break missingId;
      }

      id = R.id.tvRssi;
      TextView tvRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvRssi == null) {
        break missingId;
      }

      return new ItemScanDeviceBinding((LinearLayout) rootView, icBattery, imvDeviceIcon,
          ivDeviceStatus, lnlBattery, lnlContainer, lnlDeviceScan, tvBatteryPercent,
          tvDeviceDescription, tvDeviceName, tvHwid, tvRssi);
    }
    // Reached only through a break; turns the numeric id into its resource name, for example
    // package:id/tvRssi when that view is absent, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
