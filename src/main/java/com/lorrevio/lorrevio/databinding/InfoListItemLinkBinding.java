/*
 * Binds the info_list_item_link layout to a holder of its LinearLayout root and its title
 * TextView. Callers either inflate the layout through the inflate overloads or pass an existing
 * root to bind. Both paths end in the single lookup that checks the title exists before building
 * the instance.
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

public final class InfoListItemLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playlistListItemTitle;

  private InfoListItemLinkBinding(@NonNull LinearLayout rootView,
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
  public static InfoListItemLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoListItemLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params. Keeping attachToRoot false returns
    // the layout's own root for bind; the manual addView below then requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.info_list_item_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoListItemLinkBinding bind(@NonNull View rootView) {
    int id = R.id.playlist_list_item_title;
    TextView playlistListItemTitle = ViewBindings.findChildViewById(rootView, id);
    // The title is the only required child, so a null lookup throws straight away. The message
    // carries the resource name of the missing id rather than the raw integer.
    if (playlistListItemTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // bind casts the root to LinearLayout, so passing a view of another type throws
    // ClassCastException even when the title is present.
    return new InfoListItemLinkBinding((LinearLayout) rootView, playlistListItemTitle);
  }
}
