/*
 * Binds the info_view_privacy layout: a LinearLayout root with a details title and a privacy text
 * view. inflate turns the layout into a view tree and hands its root to bind. bind finds both
 * children by id, throwing on the first that is missing, and otherwise wraps them in a new
 * instance.
 */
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

public final class InfoViewPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This title is looked up with the id info_sub_details_title, not a privacy-named id, even
   * though it sits beside the privacy text.
   */
  @NonNull
  public final TextView infoSubDetailsTitle;

  @NonNull
  public final TextView infoSubPrivacyText;

  private InfoViewPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoSubDetailsTitle, @NonNull TextView infoSubPrivacyText) {
    this.rootView = rootView;
    this.infoSubDetailsTitle = infoSubDetailsTitle;
    this.infoSubPrivacyText = infoSubPrivacyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoViewPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoViewPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this step. With attachToRoot false the layout root
    // comes back for bind, and attaching it afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.info_view_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoViewPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The details title is checked before the privacy text. id is updated before each lookup, so
    // if both are missing the message names info_sub_details_title.
    missingId: {
      id = R.id.info_sub_details_title;
      TextView infoSubDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoSubDetailsTitle == null) {
        break missingId;
      }

      id = R.id.info_sub_privacy_text;
      TextView infoSubPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (infoSubPrivacyText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new InfoViewPrivacyBinding((LinearLayout) rootView, infoSubDetailsTitle,
          infoSubPrivacyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
