/*
 * Maps playlist_exercise_last_item onto a small immutable holder of its LinearLayout root and two
 * TextViews, playlist_exercise_category and playlist_exercise_collection. Callers inflate it,
 * optionally into a parent, and bind performs the one-time id lookups that make the fields usable.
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

public final class PlaylistExerciseLastItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playlistExerciseCategory;

  @NonNull
  public final TextView playlistExerciseCollection;

  private PlaylistExerciseLastItemBinding(@NonNull LinearLayout rootView,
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
  public static PlaylistExerciseLastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistExerciseLastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the result the layout root, while parent, if given, still
    // shapes its layout params; the manual addView follows only on request.
    View root = inflater.inflate(R.layout.playlist_exercise_last_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistExerciseLastItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Two lookups run, category then collection; the first null jumps past the return with id
    // still set to the id being searched for.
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

      return new PlaylistExerciseLastItemBinding((LinearLayout) rootView, playlistExerciseCategory,
          playlistExerciseCollection);
    }
    // The message uses the resource name, for example one ending in
    // id/playlist_exercise_collection when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
