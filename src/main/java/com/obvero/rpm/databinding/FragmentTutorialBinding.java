/*
 * Looks up the single WebView of fragment_tutorial and pairs it with the FrameLayout root,
 * throwing if the WebView is absent. inflate never attaches during inflation: it adds the root to
 * parent only when asked, then passes it to bind for the lookup.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvero.rpm.R;
/** View binding for fragment_tutorial. */
public final class FragmentTutorialBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.webkit.WebView wvTutorial;

  private FragmentTutorialBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.webkit.WebView wvTutorial) {
    this.rootView = rootView;
    this.wvTutorial = wvTutorial;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither parent nor attachment, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this return the layout root, not parent. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: a failed lookup breaks out with id set to the missing view's id. The code
    // after the block turns that id into a resource name for the exception message.
    missingId: {
      id = R.id.wvTutorial;
      android.webkit.WebView wvTutorial = rootView.findViewById(id);
      if (wvTutorial == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so a root of any other type throws ClassCastException.
      return new FragmentTutorialBinding((android.widget.FrameLayout) rootView, wvTutorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
