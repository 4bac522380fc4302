/*
 * Resolves the welcome text and start button of fragment_welcome and pairs them with the
 * LinearLayout root. inflate inflates without attaching, adds the root to parent on request, and
 * then delegates to bind, which throws a NullPointerException naming the first view it cannot
 * find.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvero.rpm.R;
/** View binding for fragment_welcome. */
public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvWelcome;

  @NonNull
  public final android.widget.Button btnStart;

  private FragmentWelcomeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvWelcome, @NonNull android.widget.Button btnStart) {
    this.rootView = rootView;
    this.tvWelcome = tvWelcome;
    this.btnStart = btnStart;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back. With attachToParent true, parent must
    // be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: a null lookup breaks out with id naming that view. tvWelcome is checked
    // before btnStart, so it is reported first when both are missing.
    missingId: {
      id = R.id.tvWelcome;
      android.widget.TextView tvWelcome = rootView.findViewById(id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.btnStart;
      android.widget.Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      // Runs only when both views were found; the root must be a LinearLayout, or the cast throws.
      return new FragmentWelcomeBinding((android.widget.LinearLayout) rootView, tvWelcome, btnStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
