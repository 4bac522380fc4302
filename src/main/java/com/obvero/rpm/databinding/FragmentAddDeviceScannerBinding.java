/*
 * Binds the add-device scanner layout: a retry row with its text, the nearby label and its text, a
 * scanning progress bar, the discovered-devices list and an error message. bind checks all seven
 * children in a fixed order and builds the holder only when every one is found. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing id. Both inflate
 * overloads share this path, so a returned holder has non-null fields.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

/**
 * Each public field is final and set once in the private constructor, so a holder's references
 * never change after bind returns.
 */
public final class FragmentAddDeviceScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout lnlRetry;

  @NonNull
  public final ConstraintLayout nearByLabel;

  @NonNull
  public final TextView nearByLabelText;

  @NonNull
  public final ProgressBar pbScanning;

  @NonNull
  public final RecyclerView rvDiscoveredDevices;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvRetry;

  /**
   * Private, so instances come only from bind after all lookups succeed.
   */
  private FragmentAddDeviceScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lnlRetry, @NonNull ConstraintLayout nearByLabel,
      @NonNull TextView nearByLabelText, @NonNull ProgressBar pbScanning,
      @NonNull RecyclerView rvDiscoveredDevices, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.lnlRetry = lnlRetry;
    this.nearByLabel = nearByLabel;
    this.nearByLabelText = nearByLabelText;
    this.pbScanning = pbScanning;
    this.rvDiscoveredDevices = rvDiscoveredDevices;
    this.tvErrorMessage = tvErrorMessage;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDeviceScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDeviceScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because attachment, when requested, is done by addView below; a true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_device_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDeviceScannerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    // id is overwritten before each lookup, so at the break it holds the failing view's id; for
    // instance, if pbScanning is absent, the first three lookups pass and the message names
    // pbScanning.
    missingId: {
      id = R.id.lnlRetry;
      LinearLayout lnlRetry = ViewBindings.findChildViewById(rootView, id);
      if (lnlRetry == null) {
        break missingId;
      }

      id = R.id.nearByLabel;
      ConstraintLayout nearByLabel = ViewBindings.findChildViewById(rootView, id);
      if (nearByLabel == null) {
        break missingId;
      }

      id = R.id.nearByLabelText;
      TextView nearByLabelText = ViewBindings.findChildViewById(rootView, id);
      if (nearByLabelText == null) {
        break missingId;
      }

      id = R.id.pbScanning;
      ProgressBar pbScanning = ViewBindings.findChildViewById(rootView, id);
      if (pbScanning == null) {
        break missingId;
      }

      id = R.id.rv_discovered_devices;
      RecyclerView rvDiscoveredDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscoveredDevices == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new FragmentAddDeviceScannerBinding((ConstraintLayout) rootView, lnlRetry, nearByLabel,
          nearByLabelText, pbScanning, rvDiscoveredDevices, tvErrorMessage, tvRetry);
    }
    // getResourceName throws Resources.NotFoundException instead if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
