/*
 * Holds typed references to the views of the fragment_permissions layout and offers static
 * factories that either inflate that layout or attach to a view that already holds it. Each
 * default-component overload forwards to its component-taking twin with
 * DataBindingUtil.getDefaultComponent(), and those twins call ViewDataBinding.inflateInternal or
 * bind with R.layout.fragment_permissions. The view fields are filled once, through the protected
 * constructor, which a concrete subclass calls after locating every view; callers read the fields
 * but never assign them.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvero.rpm.R;
import com.google.android.material.button.MaterialButton;

/**
 * Abstract because finding the views and rebinding them belong to a subclass; this type only fixes
 * the public field set and the factory entry points.
 */
public abstract class FragmentPermissionsBinding extends ViewDataBinding {

  // bindings
  public final MaterialButton btnAcceptAll;
  public final MaterialButton btnFinish;
  /**
   * The layout rows and their text views are final and set only by the constructor, so a binding
   * instance points at the same views for its whole life.
   */
  public final LinearLayout lnlAlarm;
  public final LinearLayout lnlBatteryOptimize;
  public final LinearLayout lnlBluetoothPermission;
  public final LinearLayout lnlCamera;
  public final LinearLayout lnlInternetOptimization;
  public final LinearLayout lnlLocationPermission;
  public final LinearLayout lnlNFC;
  public final LinearLayout lnlNote;
  public final LinearLayout lnlNotificationPermission;
  public final TextView tvAlarmGuide;
  public final TextView tvAlarmStatus;
  public final TextView tvBatteryGuide;
  public final TextView tvBatteryStatus;
  public final TextView tvBluetoothGuide;
  public final TextView tvBluetoothStatus;
  public final TextView tvCameraGuide;
  public final TextView tvCameraStatus;
  public final TextView tvInternetGuide;
  public final TextView tvInternetStatus;
  public final TextView tvLocationGuide;
  public final TextView tvLocationStatus;
  public final TextView tvNFCGuide;
  public final TextView tvNFCStatus;
  public final TextView tvNotificationGuide;
  public final TextView tvNotificationStatus;

  /**
   * Parameters arrive in the same order as the fields are declared. A subclass must pass views in
   * exactly this order, because neighbouring parameters share a type and a swap would still
   * compile.
   */
  protected FragmentPermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnAcceptAll, MaterialButton btnFinish, LinearLayout lnlAlarm,
      LinearLayout lnlBatteryOptimize, LinearLayout lnlBluetoothPermission, LinearLayout lnlCamera,
      LinearLayout lnlInternetOptimization, LinearLayout lnlLocationPermission, LinearLayout lnlNFC,
      LinearLayout lnlNote, LinearLayout lnlNotificationPermission, TextView tvAlarmGuide,
      TextView tvAlarmStatus, TextView tvBatteryGuide, TextView tvBatteryStatus,
      TextView tvBluetoothGuide, TextView tvBluetoothStatus, TextView tvCameraGuide,
      TextView tvCameraStatus, TextView tvInternetGuide, TextView tvInternetStatus,
      TextView tvLocationGuide, TextView tvLocationStatus, TextView tvNFCGuide,
      TextView tvNFCStatus, TextView tvNotificationGuide, TextView tvNotificationStatus) {
    // Java requires the superclass constructor to run first; it records the component, the root
    // view and the count of observed local fields before any field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAcceptAll = btnAcceptAll;
    this.btnFinish = btnFinish;
    this.lnlAlarm = lnlAlarm;
    this.lnlBatteryOptimize = lnlBatteryOptimize;
    this.lnlBluetoothPermission = lnlBluetoothPermission;
    this.lnlCamera = lnlCamera;
    this.lnlInternetOptimization = lnlInternetOptimization;
    this.lnlLocationPermission = lnlLocationPermission;
    this.lnlNFC = lnlNFC;
    this.lnlNote = lnlNote;
    this.lnlNotificationPermission = lnlNotificationPermission;
    this.tvAlarmGuide = tvAlarmGuide;
    this.tvAlarmStatus = tvAlarmStatus;
    this.tvBatteryGuide = tvBatteryGuide;
    this.tvBatteryStatus = tvBatteryStatus;
    this.tvBluetoothGuide = tvBluetoothGuide;
    this.tvBluetoothStatus = tvBluetoothStatus;
    this.tvCameraGuide = tvCameraGuide;
    this.tvCameraStatus = tvCameraStatus;
    this.tvInternetGuide = tvInternetGuide;
    this.tvInternetStatus = tvInternetStatus;
    this.tvLocationGuide = tvLocationGuide;
    this.tvLocationStatus = tvLocationStatus;
    this.tvNFCGuide = tvNFCGuide;
    this.tvNFCStatus = tvNFCStatus;
    this.tvNotificationGuide = tvNotificationGuide;
    this.tvNotificationStatus = tvNotificationStatus;
  }

  /**
   * root supplies layout parameters for the inflated hierarchy and, when attachToRoot is true,
   * also receives that hierarchy as a child.
   */
  public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type, and the layout id is what ties this
    // factory to fragment_permissions.
    return ViewDataBinding.<FragmentPermissionsBinding>inflateInternal(inflater, R.layout.fragment_permissions, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, since the component overload below passes null
   * and false.
   */
  public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPermissionsBinding>inflateInternal(inflater, R.layout.fragment_permissions, null, false, component);
  }

  /**
   * Wraps a view that already holds the fragment_permissions hierarchy instead of inflating a new
   * one.
   */
  public static FragmentPermissionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentPermissionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a general ViewDataBinding, so the result is cast to this type.
    return (FragmentPermissionsBinding)bind(component, view, R.layout.fragment_permissions);
  }
}
