/*
 * Binds the item_scan_device_see_more layout, whose root LinearLayout holds one required text
 * view, tvDeviceDescription. Both inflate overloads build the layout and pass its root to bind.
 * bind casts the root, looks up the text view, and then either constructs the binding or throws
 * with the missing view's resource name.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class ItemScanDeviceSeeMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lnlContainer;

  @NonNull
  public final TextView tvDeviceDescription;

  private ItemScanDeviceSeeMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lnlContainer, @NonNull TextView tvDeviceDescription) {
    this.rootView = rootView;
    this.lnlContainer = lnlContainer;
    this.tvDeviceDescription = tvDeviceDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanDeviceSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanDeviceSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; when attachToParent is true the view is added
    // explicitly, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_scan_device_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanDeviceSeeMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, cast without a check, so a root that is not a
      // LinearLayout throws ClassCastException before any lookup.
      LinearLayout lnlContainer = (LinearLayout) rootView;

      id = R.id.tvDeviceDescription;
      TextView tvDeviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDescription == null) {
        break missingId;
      }

      return new ItemScanDeviceSeeMoreBinding((LinearLayout) rootView, lnlContainer,
          tvDeviceDescription);
    }
    // Only reached when the text view is absent, so id here is always that of tvDeviceDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
