/*
 * Holds direct references to the views of playlist_exercise_item: the LinearLayout root and the
 * TextViews with ids playlist_exercise_category and playlist_exercise_collection. Inflation,
 * optional attachment and lookup run in that order through inflate into bind. The instance is
 * built only when every lookup succeeds.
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

public final class PlaylistExerciseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playlistExerciseCategory;

  @NonNull
  public final TextView playlistExerciseCollection;

  private PlaylistExerciseItemBinding(@NonNull LinearLayout rootView,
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
  public static PlaylistExerciseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the returned root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistExerciseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, which keeps the returned View the layout's own
    // root for bind.
    View root = inflater.inflate(R.layout.playlist_exercise_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistExerciseItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled block is the single exit for failures: any null lookup breaks here, and the code
    // after the block turns the current id into a readable name.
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

      // rootView is cast because getRoot promises a LinearLayout; a root of another type throws
      // ClassCastException.
      return new PlaylistExerciseItemBinding((LinearLayout) rootView, playlistExerciseCategory,
          playlistExerciseCollection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
