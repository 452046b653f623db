/*
 * Wraps the view tree of the playlist_custom_version_dummy_last_item layout and exposes its title
 * TextView and trash-can ImageView as public final fields. Both inflate overloads end in bind,
 * which looks up the children once. bind then either throws with the name of the missing id or
 * returns an instance whose getRoot gives back the LinearLayout root.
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

public final class PlaylistCustomVersionDummyLastItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playlistCustomVersionTitle;

  @NonNull
  public final ImageView trashCan;

  private PlaylistCustomVersionDummyLastItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playlistCustomVersionTitle, @NonNull ImageView trashCan) {
    this.rootView = rootView;
    this.playlistCustomVersionTitle = playlistCustomVersionTitle;
    this.trashCan = trashCan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistCustomVersionDummyLastItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistCustomVersionDummyLastItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params, but inflate then returns the new root
    // rather than parent, which is what bind must receive; attaching is done separately below.
    View root = inflater.inflate(R.layout.playlist_custom_version_dummy_last_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistCustomVersionDummyLastItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path with
    // id left at the failed lookup; a found title but missing trash_can is reported as trash_can.
    missingId: {
      id = R.id.playlist_custom_version_title;
      TextView playlistCustomVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistCustomVersionTitle == null) {
        break missingId;
      }

      id = R.id.trash_can;
      ImageView trashCan = ViewBindings.findChildViewById(rootView, id);
      if (trashCan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new PlaylistCustomVersionDummyLastItemBinding((LinearLayout) rootView,
          playlistCustomVersionTitle, trashCan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
