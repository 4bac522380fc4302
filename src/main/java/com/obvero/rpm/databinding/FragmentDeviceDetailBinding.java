/*
 * Binds fragment_device_detail, whose root is a ScrollView. The device icon, five LinearLayout
 * rows and four TextViews are found by id and held as final fields. Both inflate overloads end in
 * bind, which searches the ten ids in declaration order and builds the binding only if every one
 * is found. Otherwise it throws NullPointerException carrying the resource name of the first id
 * not found.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvero.rpm.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Every field is final and set once by the private constructor, and only bind calls that
 * constructor, so an instance never points at different views.
 */
public final class FragmentDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imvDeviceIcon;

  @NonNull
  public final LinearLayout lnlContainer;

  @NonNull
  public final LinearLayout lnlOther;

  @NonNull
  public final LinearLayout lnlRemoveDevice;

  @NonNull
  public final LinearLayout lnlSetActive;

  @NonNull
  public final LinearLayout lnlTestConnection;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvHwid;

  @NonNull
  public final TextView tvManufacturerData;

  /**
   * Argument order must match the order in which bind passes views, since several parameters share
   * a type. Swapping two LinearLayout arguments would compile but bind the wrong rows.
   */
  private FragmentDeviceDetailBinding(@NonNull ScrollView rootView, @NonNull ImageView imvDeviceIcon, @NonNull LinearLayout lnlContainer, @NonNull LinearLayout lnlOther, @NonNull LinearLayout lnlRemoveDevice, @NonNull LinearLayout lnlSetActive, @NonNull LinearLayout lnlTestConnection, @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceStatus, @NonNull TextView tvHwid, @NonNull TextView tvManufacturerData) {
    this.rootView = rootView;
    this.imvDeviceIcon = imvDeviceIcon;
    this.lnlContainer = lnlContainer;
    this.lnlOther = lnlOther;
    this.lnlRemoveDevice = lnlRemoveDevice;
    this.lnlSetActive = lnlSetActive;
    this.lnlTestConnection = lnlTestConnection;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvHwid = tvHwid;
    this.tvManufacturerData = tvManufacturerData;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the ScrollView itself. parent, if non-null, still
    // sets its layout params.
    View root = inflater.inflate(R.layout.fragment_device_detail, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceDetailBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block leaves id set to the view that failed, which the message
    // after the block reports.
    missingId: {
      id = R.id.imvDeviceIcon;
      // findChildViewById looks through rootView's children and everything below them, so views
      // nested in the ScrollView's content are found. A view with this id on the ScrollView itself
      // would not count.
      ImageView imvDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvDeviceIcon == null) {
        break missingId;
      }

      id = R.id.lnlContainer;
      LinearLayout lnlContainer = ViewBindings.findChildViewById(rootView, id);
      if (lnlContainer == null) {
        break missingId;
      }

      id = R.id.lnlOther;
      LinearLayout lnlOther = ViewBindings.findChildViewById(rootView, id);
      if (lnlOther == null) {
        break missingId;
      }

      id = R.id.lnlRemoveDevice;
      LinearLayout lnlRemoveDevice = ViewBindings.findChildViewById(rootView, id);
      if (lnlRemoveDevice == null) {
        break missingId;
      }

      id = R.id.lnlSetActive;
      LinearLayout lnlSetActive = ViewBindings.findChildViewById(rootView, id);
      if (lnlSetActive == null) {
        break missingId;
      }

      id = R.id.lnlTestConnection;
      LinearLayout lnlTestConnection = ViewBindings.findChildViewById(rootView, id);
      if (lnlTestConnection == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatus;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tvHwid;
      TextView tvHwid = ViewBindings.findChildViewById(rootView, id);
      if (tvHwid == null) {
        break missingId;
      }

      id = R.id.tvManufacturerData;
      TextView tvManufacturerData = ViewBindings.findChildViewById(rootView, id);
      if (tvManufacturerData == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ScrollView, for example a view
      // inflated from another layout.
      return new FragmentDeviceDetailBinding((ScrollView) rootView, imvDeviceIcon, lnlContainer, lnlOther, lnlRemoveDevice, lnlSetActive, lnlTestConnection, tvDeviceName, tvDeviceStatus, tvHwid, tvManufacturerData);
    }
    // If every view but tvHwid is present, the block breaks with id equal to R.id.tvHwid.
    // tvManufacturerData is then never searched, and the message ends with tvHwid's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
