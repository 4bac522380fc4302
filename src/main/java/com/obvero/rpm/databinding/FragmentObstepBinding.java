/*
 * Binds the fragment_obstep layout with plain view lookup: inflate creates the view tree and bind
 * finds the two buttons by id, failing fast when either is absent. The root must be a
 * LinearLayout, since bind casts it before constructing the binding.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvero.rpm.R;
/** View binding for fragment_obstep. */
public final class FragmentObstepBinding implements ViewBinding {
  /**
   * Returned by getRoot, and it is the same view object that was passed to bind.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button btnSave;

  @NonNull
  public final android.widget.Button btnSkip;

  private FragmentObstepBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button btnSave, @NonNull android.widget.Button btnSkip) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSkip = btnSkip;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObstepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObstepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_obstep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObstepBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends each failed lookup to the single error path, with id holding the
    // first missing view's id. For example, a layout lacking btnSkip leaves id equal to
    // R.id.btnSkip.
    missingId: {
      id = R.id.btnSave;
      android.widget.Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      android.widget.Button btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      return new FragmentObstepBinding((android.widget.LinearLayout) rootView, btnSave, btnSkip);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
