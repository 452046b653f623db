/*
 * Binds playlist_song_item_edit, a LinearLayout root holding drag_handle and trash_can ImageViews
 * plus the TextViews playlist_song_item_title and playlist_song_item_work_composer. inflate builds
 * the tree, optionally adds it to a parent and passes it to bind, which resolves the four children
 * once. A returned instance therefore always has every field set.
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

public final class PlaylistSongItemEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final TextView playlistSongItemTitle;

  @NonNull
  public final TextView playlistSongItemWorkComposer;

  @NonNull
  public final ImageView trashCan;

  private PlaylistSongItemEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView dragHandle,
      @NonNull TextView playlistSongItemTitle, @NonNull TextView playlistSongItemWorkComposer,
      @NonNull ImageView trashCan) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.playlistSongItemTitle = playlistSongItemTitle;
    this.playlistSongItemWorkComposer = playlistSongItemWorkComposer;
    this.trashCan = trashCan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistSongItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistSongItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument lets parent supply layout params while inflate still returns the row
    // itself for bind; the requested attachment is performed separately.
    View root = inflater.inflate(R.layout.playlist_song_item_edit, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistSongItemEditBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Checks run in the order drag_handle, title, work_composer, trash_can; with only trash_can
    // missing, the first three succeed, id is last set to R.id.trash_can, and that name appears in
    // the message.
    missingId: {
      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.playlist_song_item_title;
      TextView playlistSongItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistSongItemTitle == null) {
        break missingId;
      }

      id = R.id.playlist_song_item_work_composer;
      TextView playlistSongItemWorkComposer = ViewBindings.findChildViewById(rootView, id);
      if (playlistSongItemWorkComposer == null) {
        break missingId;
      }

      id = R.id.trash_can;
      ImageView trashCan = ViewBindings.findChildViewById(rootView, id);
      if (trashCan == null) {
        break missingId;
      }

      return new PlaylistSongItemEditBinding((LinearLayout) rootView, dragHandle,
          playlistSongItemTitle, playlistSongItemWorkComposer, trashCan);
    }
    // getResourceName yields a readable name for the failed id, which is appended to a fixed
    // prefix in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
