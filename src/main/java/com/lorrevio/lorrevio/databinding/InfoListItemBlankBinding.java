/*
 * Binds the info_list_item_blank layout, whose only required child is a title TextView, and keeps
 * it with the LinearLayout root. inflate loads the layout and passes the root to bind, which finds
 * the title and wraps both views.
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

public final class InfoListItemBlankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playlistListItemTitle;

  private InfoListItemBlankBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playlistListItemTitle) {
    this.rootView = rootView;
    this.playlistListItemTitle = playlistListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoListItemBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoListItemBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, not the parent.
    // Attaching happens in a separate step, which means a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.info_list_item_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoListItemBlankBinding bind(@NonNull View rootView) {
    int id = R.id.playlist_list_item_title;
    TextView playlistListItemTitle = ViewBindings.findChildViewById(rootView, id);
    // With only one required view there is no labelled block. A missing title is reported at once,
    // using the full resource name of its id, so the failure points at the layout that lacks it.
    if (playlistListItemTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast without a check; bind only succeeds when the view passed in is a
    // LinearLayout.
    return new InfoListItemBlankBinding((LinearLayout) rootView, playlistListItemTitle);
  }
}
