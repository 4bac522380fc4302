/*
 * Holds typed references to the views of the sync device header: the icon, name, hwid, description
 * and the sync-now row. inflate builds the view tree and passes its root to bind, which looks up
 * the six children by id. No data or state is kept beyond these references, so callers set text,
 * images and listeners on the public fields directly.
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
import androidx.viewbinding.ViewBinding;

import com.obvero.rpm.R;

/**
 * View binding for layout_sync_device_header, the device header the history-sync screens include
 * as includeLayout: icon, name, hwid, description and the sync-now button.
 */
public final class LayoutSyncDeviceHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvDeviceIcon;

  @NonNull
  public final ImageView ivSyncNow;

  @NonNull
  public final LinearLayout lnlSyncNow;

  @NonNull
  public final TextView tvDeviceDescription;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvHwid;

  private LayoutSyncDeviceHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvDeviceIcon,
      @NonNull ImageView ivSyncNow, @NonNull LinearLayout lnlSyncNow,
      @NonNull TextView tvDeviceDescription, @NonNull TextView tvDeviceName, @NonNull TextView tvHwid) {
    this.rootView = rootView;
    this.imvDeviceIcon = imvDeviceIcon;
    this.ivSyncNow = ivSyncNow;
    this.lnlSyncNow = lnlSyncNow;
    this.tvDeviceDescription = tvDeviceDescription;
    this.tvDeviceName = tvDeviceName;
    this.tvHwid = tvHwid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSyncDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's layout params in the layout file are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSyncDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand, so the returned root is the inflated
    // view and not the parent. attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_sync_device_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSyncDeviceHeaderBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout or the cast throws. findViewById searches the root and its
    // children, and each result goes into its field as returned.
    return new LayoutSyncDeviceHeaderBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.imvDeviceIcon), rootView.findViewById(R.id.ivSyncNow),
        rootView.findViewById(R.id.lnlSyncNow), rootView.findViewById(R.id.tvDeviceDescription),
        rootView.findViewById(R.id.tvDeviceName), rootView.findViewById(R.id.tvHwid));
  }
}
