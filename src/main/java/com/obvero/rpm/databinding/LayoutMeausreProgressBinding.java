/*
 * Holds direct references to the views of the measurement-progress layout: a LinearLayout root,
 * two ConstraintLayout frames, a linear progress indicator, a continuous-measurement switch and
 * three text views. inflate builds the view tree and hands it to bind. bind looks up each child by
 * id and throws on the first one that is absent, so a binding is returned only when all seven
 * views are found.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class LayoutMeausreProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout llDurationInfo;

  @NonNull
  public final ConstraintLayout llProgressFrame;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final SwitchMaterial swContinuousMeasurement;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvTitle;

  private LayoutMeausreProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout llDurationInfo, @NonNull ConstraintLayout llProgressFrame,
      @NonNull LinearProgressIndicator progressBar,
      @NonNull SwitchMaterial swContinuousMeasurement, @NonNull TextView tvDuration,
      @NonNull TextView tvProcess, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llDurationInfo = llDurationInfo;
    this.llProgressFrame = llProgressFrame;
    this.progressBar = progressBar;
    this.swContinuousMeasurement = swContinuousMeasurement;
    this.tvDuration = tvDuration;
    this.tvProcess = tvProcess;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeausreProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeausreProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so the inflated view
    // itself becomes the binding root. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_meausre_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeausreProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before it searches. A break out of this block therefore
    // leaves id holding the first missing view, and the lookups after it are skipped.
    missingId: {
      id = R.id.llDurationInfo;
      ConstraintLayout llDurationInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDurationInfo == null) {
        break missingId;
      }

      id = R.id.llProgressFrame;
      ConstraintLayout llProgressFrame = ViewBindings.findChildViewById(rootView, id);
      if (llProgressFrame == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swContinuousMeasurement;
      SwitchMaterial swContinuousMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (swContinuousMeasurement == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvProcess;
      TextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutMeausreProgressBinding((LinearLayout) rootView, llDurationInfo,
          llProgressFrame, progressBar, swContinuousMeasurement, tvDuration, tvProcess, tvTitle);
    }
    // Example: if tvProcess is absent, id still holds R.id.tvProcess, and the exception message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
