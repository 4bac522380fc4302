/*
 * View binding for the auto-pilot screen, holding a Lottie animation, two RecyclerViews, four
 * TextViews and a WebView next to the root LinearLayout. inflate builds the layout and always goes
 * through bind. bind looks up each view in a fixed order and throws on the first one absent, so a
 * binding is never created with a null field. All fields are final and set once by the private
 * constructor.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

/**
 * View binding for fragment_auto_pilot: one field per view with an id.
 */
public final class FragmentAutoPilotBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView animLottie;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvDevices;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvDoneDevices;

  @NonNull
  public final android.widget.TextView tvAlertMessage;

  @NonNull
  public final android.widget.TextView tvDoneDevicesLabel;

  @NonNull
  public final android.widget.TextView tvDuration;

  @NonNull
  public final android.widget.TextView tvScanning;

  @NonNull
  public final android.webkit.WebView wvContent;

  private FragmentAutoPilotBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.airbnb.lottie.LottieAnimationView animLottie, @NonNull androidx.recyclerview.widget.RecyclerView rcvDevices, @NonNull androidx.recyclerview.widget.RecyclerView rcvDoneDevices, @NonNull android.widget.TextView tvAlertMessage, @NonNull android.widget.TextView tvDoneDevicesLabel, @NonNull android.widget.TextView tvDuration, @NonNull android.widget.TextView tvScanning, @NonNull android.webkit.WebView wvContent) {
    this.rootView = rootView;
    this.animLottie = animLottie;
    this.rcvDevices = rcvDevices;
    this.rcvDoneDevices = rcvDoneDevices;
    this.tvAlertMessage = tvAlertMessage;
    this.tvDoneDevicesLabel = tvDoneDevicesLabel;
    this.tvDuration = tvDuration;
    this.tvScanning = tvScanning;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoPilotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout parameters until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoPilotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only for layout parameters; the view is added below, which requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_auto_pilot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoPilotBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that the exception text names the view being searched
    // for.
    int id;
    id = R.id.anim_lottie;
    // findChildViewById searches below the root, not the root itself. If several views are absent,
    // only the first in this order is reported, starting with anim_lottie.
    com.airbnb.lottie.LottieAnimationView animLottie = ViewBindings.findChildViewById(rootView, id);
    if (animLottie == null) {
      // getResourceName turns the int id into its full resource name for the message, and throws
      // Resources.NotFoundException if these resources do not know the id.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.rcv_devices;
    // Field names drop the underscores of the layout ids, so rcv_devices is read into rcvDevices.
    androidx.recyclerview.widget.RecyclerView rcvDevices = ViewBindings.findChildViewById(rootView, id);
    if (rcvDevices == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.rcv_done_devices;
    androidx.recyclerview.widget.RecyclerView rcvDoneDevices = ViewBindings.findChildViewById(rootView, id);
    if (rcvDoneDevices == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.tv_alert_message;
    android.widget.TextView tvAlertMessage = ViewBindings.findChildViewById(rootView, id);
    if (tvAlertMessage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.tv_done_devices_label;
    // For example, if every view is present except tv_done_devices_label, the four lookups above
    // succeed and the exception is thrown here with that name.
    android.widget.TextView tvDoneDevicesLabel = ViewBindings.findChildViewById(rootView, id);
    if (tvDoneDevicesLabel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.tv_duration;
    android.widget.TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
    if (tvDuration == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.tv_scanning;
    android.widget.TextView tvScanning = ViewBindings.findChildViewById(rootView, id);
    if (tvScanning == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.wv_content;
    // The WebView is found like the other views; bind only wires it and loads nothing into it.
    android.webkit.WebView wvContent = ViewBindings.findChildViewById(rootView, id);
    if (wvContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Throws ClassCastException if the layout's root is not a LinearLayout; the argument order
    // must follow the constructor's parameter list.
    return new FragmentAutoPilotBinding((android.widget.LinearLayout) rootView, animLottie, rcvDevices, rcvDoneDevices, tvAlertMessage, tvDoneDevicesLabel, tvDuration, tvScanning, wvContent);
  }
}
