/*
 * Turns the playlist_song_item layout into an immutable holder of its LinearLayout root and the
 * TextViews playlist_song_item_title and playlist_song_item_work_composer. inflate creates the
 * tree and delegates to bind. bind resolves both children or throws with the name of the one it
 * could not find.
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

public final class PlaylistSongItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playlistSongItemTitle;

  @NonNull
  public final TextView playlistSongItemWorkComposer;

  private PlaylistSongItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playlistSongItemTitle, @NonNull TextView playlistSongItemWorkComposer) {
    this.rootView = rootView;
    this.playlistSongItemTitle = playlistSongItemTitle;
    this.playlistSongItemWorkComposer = playlistSongItemWorkComposer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistSongItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistSongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachment out of this call makes inflate return the new root, which bind then
    // searches and casts, instead of parent.
    View root = inflater.inflate(R.layout.playlist_song_item, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent because addView is invoked on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistSongItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The title is looked up before work_composer; when both are missing only
    // playlist_song_item_title is reported, since the first null breaks out at once.
    missingId: {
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

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new PlaylistSongItemBinding((LinearLayout) rootView, playlistSongItemTitle,
          playlistSongItemWorkComposer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
