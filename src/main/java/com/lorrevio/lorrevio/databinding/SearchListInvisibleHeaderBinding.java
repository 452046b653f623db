/*
 * Inflates or wraps search_list_invisible_header, a layout with no named children, so the binding
 * holds only its root LinearLayout. bind does no lookups: it rejects a null view and casts the
 * rest.
 */
package com.lorrevio.lorrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrevio.lorrevio.R;

public final class SearchListInvisibleHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SearchListInvisibleHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListInvisibleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListInvisibleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here, so inflate returns the root itself and not the parent.
    View root = inflater.inflate(R.layout.search_list_invisible_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListInvisibleHeaderBinding bind(@NonNull View rootView) {
    // No lookup touches rootView before the cast, and casting null yields null. Without this
    // check, a null argument would produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new SearchListInvisibleHeaderBinding((LinearLayout) rootView);
  }
}
