/*
 * Wraps playlist_list_item, a LinearLayout row with drag_handle and trash_can ImageViews plus the
 * TextViews playlist_list_item_rightarrow and playlist_list_item_title. inflate produces the row
 * and hands it to bind, which resolves all four children in one pass. bind refuses to build a
 * binding if any child is missing, so every field of a returned instance is non-null.
 */
package com.lorrevio.lorrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrevio.lorrevio.R;

public final class PlaylistListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final TextView playlistListItemRightarrow;

  @NonNull
  public final TextView playlistListItemTitle;

  @NonNull
  public final ImageView trashCan;

  private PlaylistListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView dragHandle,
      @NonNull TextView playlistListItemRightarrow, @NonNull TextView playlistListItemTitle,
      @NonNull ImageView trashCan) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.playlistListItemRightarrow = playlistListItemRightarrow;
    this.playlistListItemTitle = playlistListItemTitle;
    this.trashCan = trashCan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here, so inflate returns the row itself, which bind needs,
    // and parent only provides layout params.
    View root = inflater.inflate(R.layout.playlist_list_item, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Children are checked in the order drag_handle, rightarrow, title, trash_can; if drag_handle
    // exists but rightarrow does not, id stays at playlist_list_item_rightarrow, that name is
    // reported, and title and trash_can are never looked up.
    missingId: {
      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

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

      id = R.id.trash_can;
      ImageView trashCan = ViewBindings.findChildViewById(rootView, id);
      if (trashCan == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; the cast requires the root to be a
      // LinearLayout.
      return new PlaylistListItemBinding((LinearLayout) rootView, dragHandle,
          playlistListItemRightarrow, playlistListItemTitle, trashCan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
