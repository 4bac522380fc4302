/*
 * Binds fragment_device_management: a MaterialButton, a RecyclerView and a TextView under a
 * LinearLayout root. inflate builds the hierarchy and always routes it through bind, so both entry
 * points apply the same checks. All three ids must be present below the root, or
 * NullPointerException names the first missing one.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obvero.rpm.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Fields are final and set only by the private constructor, which bind alone calls after every
 * lookup succeeds.
 */
public final class FragmentDeviceManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddDevice;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final TextView tvEmpty;

  private FragmentDeviceManagementBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAddDevice, @NonNull RecyclerView rvDevices, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnAddDevice = btnAddDevice;
    this.rvDevices = rvDevices;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, is returned. parent only supplies
    // layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_device_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceManagementBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps id at the failing view's id when a lookup breaks out.
    missingId: {
      id = R.id.btnAddDevice;
      // Searches below rootView, skipping rootView itself, and yields null on no match.
      MaterialButton btnAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.rvDevices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentDeviceManagementBinding((LinearLayout) rootView, btnAddDevice, rvDevices, tvEmpty);
    }
    // With btnAddDevice found but rvDevices missing, id is R.id.rvDevices here and tvEmpty is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
