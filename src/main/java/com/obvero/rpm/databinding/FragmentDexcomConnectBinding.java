/*
 * Binds fragment_connect, whose root is a FrameLayout: two TextViews, an ImageView and a WebView
 * are found by id and held as final fields. inflate and bind share one path. Either returns a
 * complete binding or throws NullPointerException with the resource name of the first id not
 * found.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvero.rpm.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentDexcomConnectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ImageView vLoading;

  @NonNull
  public final WebView wvContent;

  /**
   * Parameter order must match bind's call, because tvMessage and tvStatus share a type and a swap
   * would still compile.
   */
  private FragmentDexcomConnectBinding(@NonNull FrameLayout rootView, @NonNull TextView tvMessage, @NonNull TextView tvStatus, @NonNull ImageView vLoading, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvStatus = tvStatus;
    this.vLoading = vLoading;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDexcomConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDexcomConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the FrameLayout is returned rather than parent. A null parent with
    // attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dexcom_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDexcomConnectBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block keeps id at the view that was not found.
    missingId: {
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.vLoading;
      ImageView vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.wvContent;
      // Like the other lookups, this searches only below rootView and yields null on no match.
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new FragmentDexcomConnectBinding((FrameLayout) rootView, tvMessage, tvStatus, vLoading, wvContent);
    }
    // If tvMessage and tvStatus exist but vLoading does not, id is R.id.vLoading here and
    // wvContent is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
