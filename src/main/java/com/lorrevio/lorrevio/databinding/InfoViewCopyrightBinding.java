package com.lorrevio.lorrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrevio.lorrevio.R;

public final class InfoViewCopyrightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoSubCopyrightText;

  @NonNull
  public final TextView infoSubCopyrightTitle;

  /**
   * tvFcm is bound like the other children and is required; a layout without tv_fcm cannot be
   * bound.
   */
  @NonNull
  public final TextView tvFcm;

  private InfoViewCopyrightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoSubCopyrightText, @NonNull TextView infoSubCopyrightTitle,
      @NonNull TextView tvFcm) {
    this.rootView = rootView;
    this.infoSubCopyrightText = infoSubCopyrightText;
    this.infoSubCopyrightTitle = infoSubCopyrightTitle;
    this.tvFcm = tvFcm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoViewCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoViewCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root for bind. The parent is used for
    // layout params and is only added to when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.info_view_copyright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoViewCopyrightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run text, title, then tv_fcm. id is overwritten before each one, so after a break it
    // names the first missing view; for example, if only tv_fcm is absent, that is the id
    // reported.
    missingId: {
      id = R.id.info_sub_copyright_text;
      TextView infoSubCopyrightText = ViewBindings.findChildViewById(rootView, id);
      if (infoSubCopyrightText == null) {
        break missingId;
      }

      id = R.id.info_sub_copyright_title;
      TextView infoSubCopyrightTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoSubCopyrightTitle == null) {
        break missingId;
      }

      id = R.id.tv_fcm;
      TextView tvFcm = ViewBindings.findChildViewById(rootView, id);
      if (tvFcm == null) {
        break missingId;
      }

      // Only reached with all three views found; the root must be a LinearLayout or the cast
      // throws.
      return new InfoViewCopyrightBinding((LinearLayout) rootView, infoSubCopyrightText,
          infoSubCopyrightTitle, tvFcm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
