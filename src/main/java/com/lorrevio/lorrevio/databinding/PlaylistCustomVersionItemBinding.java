/*
 * Gives typed access to the views of playlist_custom_version_item. bind finds the title text and
 * trash-can image under the supplied root, and the inflate overloads first create that root from
 * the layout. The resulting object is immutable and holds only references to views already in the
 * tree.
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

public final class PlaylistCustomVersionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playlistCustomVersionTitle;

  @NonNull
  public final ImageView trashCan;

  private PlaylistCustomVersionItemBinding(@NonNull LinearLayout rootView,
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
  public static PlaylistCustomVersionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistCustomVersionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate returning the new LinearLayout root instead of parent; when
    // attachToParent is set, the root is added by hand on the next lines.
    View root = inflater.inflate(R.layout.playlist_custom_version_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistCustomVersionItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first absence, so only one missing id is reported
    // even if both views are gone.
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

      return new PlaylistCustomVersionItemBinding((LinearLayout) rootView,
          playlistCustomVersionTitle, trashCan);
    }
    // The numeric id is turned into its resource name so the exception says which child was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
