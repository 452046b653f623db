/*
 * Inflates or wraps the in_app_review_sheet layout and exposes its single title TextView. inflate
 * inflates detached, optionally adds the root to the parent, then calls bind. bind needs only the
 * tv_title child and throws a NullPointerException naming it if it is absent. The ConstraintLayout
 * root is cast, not looked up.
 */
package com.lorrevio.lorrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrevio.lorrevio.R;

public final class InAppReviewSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only bound child; other views in the layout, if any, are reachable only through getRoot.
   */
  @NonNull
  public final TextView tvTitle;

  private InAppReviewSheetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppReviewSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppReviewSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root for bind to cast.
    View root = inflater.inflate(R.layout.in_app_review_sheet, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppReviewSheetBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labelled block has one exit, but it keeps the same error path as
    // the larger bindings.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after tv_title is found, so a wrong root type shows up as
      // ClassCastException here.
      return new InAppReviewSheetBinding((ConstraintLayout) rootView, tvTitle);
    }
    // Turns the missing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
