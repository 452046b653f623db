/*
 * Inflates or wraps the playlists_view layout and collects thirteen required child views into one
 * holder with typed public final fields, so callers never call findViewById themselves. Both
 * inflate overloads end in bind, so a freshly inflated tree and an already inflated one pass the
 * same checks. bind looks each view up by id in a fixed order and stops at the first one that is
 * absent, throwing with that id's resource name. Otherwise it returns a binding whose root is the
 * very RelativeLayout it was given. The binding stores references only and keeps no other state.
 */
package com.lorrevio.lorrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrevio.lorrevio.R;
import com.google.android.material.button.MaterialButton;

public final class PlaylistsViewBinding implements ViewBinding {
  /**
   * Root of the tree and the value of getRoot. bind casts the given view to RelativeLayout only
   * after every child lookup succeeds, so a root of another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton cancelEditButton;

  @NonNull
  public final RecyclerView choralShareByMeListView;

  @NonNull
  public final RecyclerView choralShareListView;

  @NonNull
  public final RecyclerView customVersionListView;

  @NonNull
  public final MaterialButton editButton;

  /**
   * A nested RelativeLayout found by id among the root's descendants, so it is a different object
   * from rootView.
   */
  @NonNull
  public final RelativeLayout navbar;

  @NonNull
  public final RecyclerView playlistListView;

  @NonNull
  public final RecyclerView playlistObjectListView;

  @NonNull
  public final LinearLayout playlistObjectListViewContainer;

  @NonNull
  public final TextView playlistsTitle;

  @NonNull
  public final ImageView sharePlaylistImage;

  @NonNull
  public final RecyclerView vocalExerciseListView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PlaylistsViewBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton backButton,
      @NonNull MaterialButton cancelEditButton, @NonNull RecyclerView choralShareByMeListView,
      @NonNull RecyclerView choralShareListView, @NonNull RecyclerView customVersionListView,
      @NonNull MaterialButton editButton, @NonNull RelativeLayout navbar,
      @NonNull RecyclerView playlistListView, @NonNull RecyclerView playlistObjectListView,
      @NonNull LinearLayout playlistObjectListViewContainer, @NonNull TextView playlistsTitle,
      @NonNull ImageView sharePlaylistImage, @NonNull RecyclerView vocalExerciseListView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cancelEditButton = cancelEditButton;
    this.choralShareByMeListView = choralShareByMeListView;
    this.choralShareListView = choralShareListView;
    this.customVersionListView = customVersionListView;
    this.editButton = editButton;
    this.navbar = navbar;
    this.playlistListView = playlistListView;
    this.playlistObjectListView = playlistObjectListView;
    this.playlistObjectListViewContainer = playlistObjectListViewContainer;
    this.playlistsTitle = playlistsTitle;
    this.sharePlaylistImage = sharePlaylistImage;
    this.vocalExerciseListView = vocalExerciseListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root are not turned into layout
   * params; the caller must attach the root somewhere.
   */
  @NonNull
  public static PlaylistsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with attachment it would return the parent
    // rather than the new root, and bind needs the root. The parent here only supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.playlists_view, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistsViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is set before each lookup, so after a break it holds the id that was not found. With
    // several views missing, only the first in this order is reported: if edit_button and navbar
    // are both absent, the message names edit_button.
    missingId: {
      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cancel_edit_button;
      MaterialButton cancelEditButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditButton == null) {
        break missingId;
      }

      id = R.id.choral_share_by_me_list_view;
      RecyclerView choralShareByMeListView = ViewBindings.findChildViewById(rootView, id);
      if (choralShareByMeListView == null) {
        break missingId;
      }

      id = R.id.choral_share_list_view;
      RecyclerView choralShareListView = ViewBindings.findChildViewById(rootView, id);
      if (choralShareListView == null) {
        break missingId;
      }

      id = R.id.custom_version_list_view;
      RecyclerView customVersionListView = ViewBindings.findChildViewById(rootView, id);
      if (customVersionListView == null) {
        break missingId;
      }

      id = R.id.edit_button;
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.navbar;
      RelativeLayout navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.playlist_list_view;
      RecyclerView playlistListView = ViewBindings.findChildViewById(rootView, id);
      if (playlistListView == null) {
        break missingId;
      }

      id = R.id.playlist_object_list_view;
      RecyclerView playlistObjectListView = ViewBindings.findChildViewById(rootView, id);
      if (playlistObjectListView == null) {
        break missingId;
      }

      id = R.id.playlist_object_list_view_container;
      LinearLayout playlistObjectListViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (playlistObjectListViewContainer == null) {
        break missingId;
      }

      id = R.id.playlists_title;
      TextView playlistsTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistsTitle == null) {
        break missingId;
      }

      id = R.id.share_playlist_image;
      ImageView sharePlaylistImage = ViewBindings.findChildViewById(rootView, id);
      if (sharePlaylistImage == null) {
        break missingId;
      }

      id = R.id.vocal_exercise_list_view;
      RecyclerView vocalExerciseListView = ViewBindings.findChildViewById(rootView, id);
      if (vocalExerciseListView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so no field of the binding is ever null.
      return new PlaylistsViewBinding((RelativeLayout) rootView, backButton, cancelEditButton,
          choralShareByMeListView, choralShareListView, customVersionListView, editButton, navbar,
          playlistListView, playlistObjectListView, playlistObjectListViewContainer, playlistsTitle,
          sharePlaylistImage, vocalExerciseListView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, which is easier to match against the layout file than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets either a complete binding or this exception, never a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
