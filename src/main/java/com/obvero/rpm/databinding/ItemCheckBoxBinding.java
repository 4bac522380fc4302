/*
 * Inflates or wraps the item_check_box layout and keeps typed references to its LinearLayout root
 * and its one CheckBox. Both inflate overloads end in bind, which finds the CheckBox by id and
 * throws if it is missing, so any binding returned holds a non-null CheckBox.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvero.rpm.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemCheckBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkVitalSign;

  private ItemCheckBoxBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkVitalSign) {
    this.rootView = rootView;
    this.checkVitalSign = checkVitalSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind gets the layout root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckBoxBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup leaves this block with id set to the missing view's id.
    missingId: {
      id = R.id.checkVitalSign;
      CheckBox checkVitalSign = ViewBindings.findChildViewById(rootView, id);
      if (checkVitalSign == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemCheckBoxBinding((LinearLayout) rootView, checkVitalSign);
    }
    // Turns the id into its resource name, so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
