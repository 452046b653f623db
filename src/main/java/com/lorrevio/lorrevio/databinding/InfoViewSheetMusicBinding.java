/*
 * Binds the info_view_sheet_music layout: a LinearLayout root holding a sheet-music text view and
 * a title view. inflate creates the tree and passes the root to bind. bind resolves both TextViews
 * by id, failing on the first absent one, and then constructs the binding that exposes them.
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

public final class InfoViewSheetMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoSheetMusicText;

  @NonNull
  public final TextView infoSheetMusicTitle;

  private InfoViewSheetMusicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoSheetMusicText, @NonNull TextView infoSheetMusicTitle) {
    this.rootView = rootView;
    this.infoSheetMusicText = infoSheetMusicText;
    this.infoSheetMusicTitle = infoSheetMusicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoViewSheetMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoViewSheetMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives layout params from the parent while still
    // returning this layout's own root for bind. Attaching happens afterwards and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.info_view_sheet_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoViewSheetMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The text view is looked up first and the title second. id holds the current lookup, so a
    // layout lacking both reports info_sheet_music_text.
    missingId: {
      id = R.id.info_sheet_music_text;
      TextView infoSheetMusicText = ViewBindings.findChildViewById(rootView, id);
      if (infoSheetMusicText == null) {
        break missingId;
      }

      id = R.id.info_sheet_music_title;
      TextView infoSheetMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoSheetMusicTitle == null) {
        break missingId;
      }

      // Both children are present here; the cast requires a LinearLayout root.
      return new InfoViewSheetMusicBinding((LinearLayout) rootView, infoSheetMusicText,
          infoSheetMusicTitle);
    }
    // getResourceName turns the integer id into its full resource name for the message, and itself
    // throws if the id is unknown to these Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
