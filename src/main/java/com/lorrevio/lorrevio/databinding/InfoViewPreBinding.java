/*
 * Binds the info_view_pre layout, whose RelativeLayout root holds an email button, a text view, a
 * title and a navbar. inflate loads the layout and always passes the root to bind. bind checks the
 * four children in a fixed order and throws on the first that is absent, so a binding carries
 * either every view or none. getRoot returns the root given to bind.
 */
package com.lorrevio.lorrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrevio.lorrevio.R;
import com.google.android.material.button.MaterialButton;

public final class InfoViewPreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton emailButton;

  @NonNull
  public final TextView infoPreText;

  @NonNull
  public final TextView infoTitle;

  /**
   * navbar is a separate RelativeLayout below the root, not the root itself.
   */
  @NonNull
  public final RelativeLayout navbar;

  private InfoViewPreBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton emailButton, @NonNull TextView infoPreText,
      @NonNull TextView infoTitle, @NonNull RelativeLayout navbar) {
    this.rootView = rootView;
    this.emailButton = emailButton;
    this.infoPreText = infoPreText;
    this.infoTitle = infoTitle;
    this.navbar = navbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoViewPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoViewPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false means the returned view is the layout's root rather than parent.
    // The root is then added explicitly, and only when attachToParent is true, so parent may be
    // null only when that flag is false.
    View root = inflater.inflate(R.layout.info_view_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoViewPreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order of checks: email button, pre text, title, navbar. Each step sets id first, so leaving
    // the block reports the first absent view; with both info_title and navbar missing, the
    // message names info_title.
    missingId: {
      id = R.id.email_button;
      // The result is assigned to MaterialButton, so a view with this id of another type throws
      // ClassCastException here instead of reaching the missing-view path.
      MaterialButton emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.info_pre_text;
      TextView infoPreText = ViewBindings.findChildViewById(rootView, id);
      if (infoPreText == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.navbar;
      RelativeLayout navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a RelativeLayout for the
      // cast to pass.
      return new InfoViewPreBinding((RelativeLayout) rootView, emailButton, infoPreText, infoTitle,
          navbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
