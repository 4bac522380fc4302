/*
 * Resolves the progress bar, status text and WebView of fragment_webview and pairs them with the
 * LinearLayout root. bind looks the three views up in order and throws a NullPointerException
 * naming the first one absent. inflate never attaches during inflation: it adds the root to parent
 * only when attachToParent is true, then hands it to bind.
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
 * View binding for fragment_webview: the views the code looks up by id.
 */
public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ProgressBar pgbLoading;

  @NonNull
  public final android.widget.TextView tvWebViewStatus;

  @NonNull
  public final android.webkit.WebView wvContent;

  private FragmentWebviewBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ProgressBar pgbLoading, @NonNull android.widget.TextView tvWebViewStatus, @NonNull android.webkit.WebView wvContent) {
    this.rootView = rootView;
    this.pgbLoading = pgbLoading;
    this.tvWebViewStatus = tvWebViewStatus;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned. With attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each failed lookup breaks out with id still set to that view. Order is
    // pgbLoading, tvWebViewStatus, wvContent, so the first missing one is the one reported.
    missingId: {
      id = R.id.pgbLoading;
      // findChildViewById searches below the root only, and gives null if the root is not a
      // ViewGroup.
      android.widget.ProgressBar pgbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pgbLoading == null) {
        break missingId;
      }

      id = R.id.tvWebViewStatus;
      android.widget.TextView tvWebViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWebViewStatus == null) {
        break missingId;
      }

      id = R.id.wvContent;
      android.webkit.WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root that is not a LinearLayout makes the
      // cast throw.
      return new FragmentWebviewBinding((android.widget.LinearLayout) rootView, pgbLoading, tvWebViewStatus, wvContent);
    }
    // Converts the id into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
