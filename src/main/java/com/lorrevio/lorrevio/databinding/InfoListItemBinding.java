/*
 * Binds the info_list_item layout to typed fields, holding its LinearLayout root and two
 * TextViews. The inflate overloads load the layout, optionally add it to a parent, and always hand
 * the root to bind. bind looks up each child by id and builds the instance, so every instance
 * comes from a view tree that has been checked. bind can also be called on a view that was
 * inflated elsewhere.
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

public final class InfoListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playlistListItemRightarrow;

  @NonNull
  public final TextView playlistListItemTitle;

  private InfoListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playlistListItemRightarrow, @NonNull TextView playlistListItemTitle) {
    this.rootView = rootView;
    this.playlistListItemRightarrow = playlistListItemRightarrow;
    this.playlistListItemTitle = playlistListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it. attachToRoot stays false so the
    // call returns the layout's own root rather than the parent, which is the view bind needs. The
    // root is then added by hand only when attachToParent is true, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.info_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup stores its id in id before searching, so a break carries the id of the first
    // missing view into the error message. The right-arrow view is checked before the title, so it
    // is the one reported if both are missing.
    missingId: {
      id = R.id.playlist_list_item_rightarrow;
      TextView playlistListItemRightarrow = ViewBindings.findChildViewById(rootView, id);
      if (playlistListItemRightarrow == null) {
        break missingId;
      }

      id = R.id.playlist_list_item_title;
      TextView playlistListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistListItemTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a root of any other type fails
      // here with a ClassCastException, even when both children were found.
      return new InfoListItemBinding((LinearLayout) rootView, playlistListItemRightarrow,
          playlistListItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
