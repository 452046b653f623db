/*
 * Inflates or wraps the info_list_header layout and exposes a title TextView and a section
 * background LinearLayout. inflate inflates without attaching, adds the root to the parent when
 * requested, then calls bind. bind looks up the title first and the background second, and throws
 * a NullPointerException naming the first one that is missing. The root is itself a LinearLayout,
 * separate from the bound sectionBackground.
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

public final class InfoListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the playlist_list_item_title ID, and the field name follows that ID as it stands.
   */
  @NonNull
  public final TextView playlistListItemTitle;

  /**
   * A child LinearLayout found by ID, distinct from rootView even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout sectionBackground;

  private InfoListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playlistListItemTitle, @NonNull LinearLayout sectionBackground) {
    this.rootView = rootView;
    this.playlistListItemTitle = playlistListItemTitle;
    this.sectionBackground = sectionBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns this layout's root rather than the parent, so bind can cast it.
    View root = inflater.inflate(R.layout.info_list_header, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // If both children are missing, only playlist_list_item_title is reported, because the chain
    // stops at the first null.
    missingId: {
      id = R.id.playlist_list_item_title;
      TextView playlistListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistListItemTitle == null) {
        break missingId;
      }

      id = R.id.section_background;
      LinearLayout sectionBackground = ViewBindings.findChildViewById(rootView, id);
      if (sectionBackground == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the root cast throws ClassCastException here if the
      // root is not a LinearLayout.
      return new InfoListHeaderBinding((LinearLayout) rootView, playlistListItemTitle,
          sectionBackground);
    }
    // Maps the failing numeric ID to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
