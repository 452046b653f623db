/*
 * Connects the playlist_exercise_dummy_last_item layout to code by resolving its two TextViews,
 * playlist_exercise_category and playlist_exercise_collection, once in bind and keeping them with
 * the LinearLayout root. inflate creates the tree and delegates to bind. bind on its own can wrap
 * a tree inflated elsewhere, provided its root is a LinearLayout containing both ids.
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

public final class PlaylistExerciseDummyLastItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playlistExerciseCategory;

  @NonNull
  public final TextView playlistExerciseCollection;

  private PlaylistExerciseDummyLastItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playlistExerciseCategory, @NonNull TextView playlistExerciseCollection) {
    this.rootView = rootView;
    this.playlistExerciseCategory = playlistExerciseCategory;
    this.playlistExerciseCollection = playlistExerciseCollection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistExerciseDummyLastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistExerciseDummyLastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A false third argument makes inflate return the new root, not parent, so bind searches and
    // casts the right view; parent only contributes layout params here.
    View root = inflater.inflate(R.layout.playlist_exercise_dummy_last_item, parent, false);
    if (attachToParent) {
      // Calling this with a null parent and attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistExerciseDummyLastItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // id is reassigned before every lookup, so on a break it names the missing child: with the
    // category view absent, the message names playlist_exercise_category and the collection lookup
    // never runs.
    missingId: {
      id = R.id.playlist_exercise_category;
      TextView playlistExerciseCategory = ViewBindings.findChildViewById(rootView, id);
      if (playlistExerciseCategory == null) {
        break missingId;
      }

      id = R.id.playlist_exercise_collection;
      TextView playlistExerciseCollection = ViewBindings.findChildViewById(rootView, id);
      if (playlistExerciseCollection == null) {
        break missingId;
      }

      return new PlaylistExerciseDummyLastItemBinding((LinearLayout) rootView,
          playlistExerciseCategory, playlistExerciseCollection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
