/*
 * Binds the info_list_item_link_last layout to its LinearLayout root and a single title TextView.
 * inflate loads the layout and may attach it to a parent, then defers to bind. bind verifies the
 * title exists and constructs the holder; getRoot returns the same root that was passed to bind.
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

public final class InfoListItemLinkLastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playlistListItemTitle;

  private InfoListItemLinkLastBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playlistListItemTitle) {
    this.rootView = rootView;
    this.playlistListItemTitle = playlistListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoListItemLinkLastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoListItemLinkLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the inflated root, not the parent. Attachment
    // is then done explicitly, and only if attachToParent is true, which in turn needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.info_list_item_link_last, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoListItemLinkLastBinding bind(@NonNull View rootView) {
    int id = R.id.playlist_list_item_title;
    TextView playlistListItemTitle = ViewBindings.findChildViewById(rootView, id);
    // A missing title ends binding here with a NullPointerException naming the id's resource. This
    // means a layout variant without the title cannot produce a binding at all.
    if (playlistListItemTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The unchecked cast means only a LinearLayout root can be bound.
    return new InfoListItemLinkLastBinding((LinearLayout) rootView, playlistListItemTitle);
  }
}
