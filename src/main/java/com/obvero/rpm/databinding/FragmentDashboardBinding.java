/*
 * Binds fragment_dashboard: four buttons under a LinearLayout root, looked up in a fixed order and
 * stored as final fields. inflate creates the hierarchy detached, adds it to parent when asked,
 * then passes it to bind. bind returns the binding only when all four buttons are found.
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
 * View binding for fragment_dashboard: the views the code looks up by id.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Final and set once by the private constructor; bind is the only caller of that constructor.
   */
  @NonNull
  public final android.widget.Button btnAddDevice;

  @NonNull
  public final android.widget.Button btnScheduler;

  @NonNull
  public final android.widget.Button btnShortcuts;

  @NonNull
  public final android.widget.Button btnTutorial;

  private FragmentDashboardBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button btnAddDevice, @NonNull android.widget.Button btnScheduler, @NonNull android.widget.Button btnShortcuts, @NonNull android.widget.Button btnTutorial) {
    this.rootView = rootView;
    this.btnAddDevice = btnAddDevice;
    this.btnScheduler = btnScheduler;
    this.btnShortcuts = btnShortcuts;
    this.btnTutorial = btnTutorial;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own top view. parent, when given, only
    // shapes root's layout params until addView.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAddDevice;
      // ViewBindings.findChildViewById searches rootView's children and their descendants, not
      // rootView itself, and returns null when nothing matches.
      android.widget.Button btnAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.btnScheduler;
      android.widget.Button btnScheduler = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduler == null) {
        break missingId;
      }

      id = R.id.btnShortcuts;
      android.widget.Button btnShortcuts = ViewBindings.findChildViewById(rootView, id);
      if (btnShortcuts == null) {
        break missingId;
      }

      id = R.id.btnTutorial;
      android.widget.Button btnTutorial = ViewBindings.findChildViewById(rootView, id);
      if (btnTutorial == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a LinearLayout.
      return new FragmentDashboardBinding((android.widget.LinearLayout) rootView, btnAddDevice, btnScheduler, btnShortcuts, btnTutorial);
    }
    // Lookups stop at the first null. With btnAddDevice and btnScheduler present but btnShortcuts
    // missing, id still holds R.id.btnShortcuts here and the message names it, whether or not
    // btnTutorial exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
