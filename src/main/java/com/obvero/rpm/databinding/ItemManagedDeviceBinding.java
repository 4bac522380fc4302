/*
 * Binds the device card layout: a LinearLayout root holding three MaterialButtons, an icon and
 * three text views, each exposed as a field. Callers inflate the layout, optionally attached to a
 * parent, or pass an existing root to bind. bind looks up the seven ids in declaration order and
 * returns the object once all are found. If any lookup comes back null, it stops at that id and
 * throws a NullPointerException carrying the resource name.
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
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obvero.rpm.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Final and built only through the static factories, because the constructor is private.
 */
public final class ItemManagedDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as the ViewBinding contract requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnMeasure;

  @NonNull
  public final MaterialButton btnSettings;

  @NonNull
  public final MaterialButton btnSync;

  @NonNull
  public final ImageView imvDeviceIcon;

  @NonNull
  public final TextView tvDeviceDescription;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvHwid;

  private ItemManagedDeviceBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnMeasure, @NonNull MaterialButton btnSettings, @NonNull MaterialButton btnSync, @NonNull ImageView imvDeviceIcon, @NonNull TextView tvDeviceDescription, @NonNull TextView tvDeviceName, @NonNull TextView tvHwid) {
    this.rootView = rootView;
    this.btnMeasure = btnMeasure;
    this.btnSettings = btnSettings;
    this.btnSync = btnSync;
    this.imvDeviceIcon = imvDeviceIcon;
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
  public static ItemManagedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root its parent's layout params,
    // while the return value stays the card root that bind needs.
    View root = inflater.inflate(R.layout.item_managed_device, parent, false);
    if (attachToParent) {
      // Adds the card as the parent's last child when the caller asks for it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagedDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id at the view
    // that is missing; later views are not searched.
    missingId: {
      id = R.id.btnMeasure;
      // Looks among the root's descendants; a view with this id but of another type makes the
      // assignment fail with ClassCastException.
      MaterialButton btnMeasure = ViewBindings.findChildViewById(rootView, id);
      if (btnMeasure == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      MaterialButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btnSync;
      MaterialButton btnSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      id = R.id.imvDeviceIcon;
      ImageView imvDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvDeviceIcon == null) {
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

      // Runs only after all seven views are found. The root must be a LinearLayout for this cast
      // to succeed.
      return new ItemManagedDeviceBinding((LinearLayout) rootView, btnMeasure, btnSettings, btnSync, imvDeviceIcon, tvDeviceDescription, tvDeviceName, tvHwid);
    }
    // Converts the missing id to its full resource name, which becomes part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
