/*
 * Binds the info_view_contact layout, a LinearLayout with a contact text view and a contact title
 * view. The inflate overloads create the tree and hand it to bind. bind resolves both TextViews by
 * id before constructing the binding, so its fields are never null.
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

public final class InfoViewContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoSubContactText;

  @NonNull
  public final TextView infoSubContactTitle;

  private InfoViewContactBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoSubContactText, @NonNull TextView infoSubContactTitle) {
    this.rootView = rootView;
    this.infoSubContactText = infoSubContactText;
    this.infoSubContactTitle = infoSubContactTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoViewContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoViewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root rather than the parent. Attaching is
    // done separately below, requiring a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.info_view_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoViewContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The text view is looked up before the title. If both are missing, the error reports
    // info_sub_contact_text, because the block is left at the first failure with id still set to
    // that lookup.
    missingId: {
      id = R.id.info_sub_contact_text;
      TextView infoSubContactText = ViewBindings.findChildViewById(rootView, id);
      if (infoSubContactText == null) {
        break missingId;
      }

      id = R.id.info_sub_contact_title;
      TextView infoSubContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoSubContactTitle == null) {
        break missingId;
      }

      // Both children were found; the cast succeeds only if the root is a LinearLayout.
      return new InfoViewContactBinding((LinearLayout) rootView, infoSubContactText,
          infoSubContactTitle);
    }
    // Resolving the name needs the root's Resources, and getResourceName itself throws if id is
    // not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
