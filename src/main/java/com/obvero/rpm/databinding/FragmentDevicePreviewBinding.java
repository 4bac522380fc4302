/*
 * Binds fragment_device_preview: an ImageView and four TextViews under a LinearLayout root, found
 * by id and stored as final fields. Both inflate overloads end in bind, which checks the five ids
 * in a fixed order and returns a binding only when all are found. Otherwise it throws
 * NullPointerException naming the first one missing.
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
import com.obvero.rpm.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentDevicePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvDeviceIcon;

  @NonNull
  public final TextView tvCapabilities;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvHwid;

  /**
   * Three TextView parameters sit side by side, so bind must pass them in this exact order or the
   * fields would point at the wrong views.
   */
  private FragmentDevicePreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvDeviceIcon, @NonNull TextView tvCapabilities, @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceType, @NonNull TextView tvHwid) {
    this.rootView = rootView;
    this.imvDeviceIcon = imvDeviceIcon;
    this.tvCapabilities = tvCapabilities;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceType = tvDeviceType;
    this.tvHwid = tvHwid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root. parent only supplies layout
    // params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_device_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicePreviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup exit with id still naming that view.
    missingId: {
      id = R.id.imvDeviceIcon;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the id is absent.
      ImageView imvDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tvCapabilities;
      TextView tvCapabilities = ViewBindings.findChildViewById(rootView, id);
      if (tvCapabilities == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceType;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tvHwid;
      TextView tvHwid = ViewBindings.findChildViewById(rootView, id);
      if (tvHwid == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentDevicePreviewBinding((LinearLayout) rootView, imvDeviceIcon, tvCapabilities, tvDeviceName, tvDeviceType, tvHwid);
    }
    // With only imvDeviceIcon found, the break leaves id at R.id.tvCapabilities and the message
    // names it, even if later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
