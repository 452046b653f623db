/*
 * Inflates or wraps the search_list_item row and holds its checkbox, newBadge image, background
 * layout and the title, composer, greater-work and song-type text views. Both inflate overloads
 * end in bind, which looks up all seven children by id in a fixed order and throws, naming the
 * first one missing. The NoGw bindings use the same ids but omit search_list_item_greater_work, so
 * only this class has a searchListItemGreaterWork field.
 */
package com.lorrevio.lorrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrevio.lorrevio.R;

public final class SearchListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxSelectListItem;

  @NonNull
  public final ImageView newBadge;

  /**
   * Found by id, so it is a descendant distinct from rootView. In the dummy last item the
   * background is the root itself.
   */
  @NonNull
  public final LinearLayout searchListItemBackground;

  @NonNull
  public final TextView searchListItemComposer;

  @NonNull
  public final TextView searchListItemGreaterWork;

  @NonNull
  public final TextView searchListItemSongType;

  @NonNull
  public final TextView searchListItemTitle;

  /**
   * Private, so instances come only from bind, which guarantees all eight arguments are non-null.
   */
  private SearchListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxSelectListItem, @NonNull ImageView newBadge,
      @NonNull LinearLayout searchListItemBackground, @NonNull TextView searchListItemComposer,
      @NonNull TextView searchListItemGreaterWork, @NonNull TextView searchListItemSongType,
      @NonNull TextView searchListItemTitle) {
    this.rootView = rootView;
    this.checkboxSelectListItem = checkboxSelectListItem;
    this.newBadge = newBadge;
    this.searchListItemBackground = searchListItemBackground;
    this.searchListItemComposer = searchListItemComposer;
    this.searchListItemGreaterWork = searchListItemGreaterWork;
    this.searchListItemSongType = searchListItemSongType;
    this.searchListItemTitle = searchListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied; the caller must attach
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the row root rather than the parent. The
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.search_list_item, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view's id. With several
    // missing, only the first in this order is reported: if both new_badge and
    // search_list_item_title are absent, new_badge is named.
    missingId: {
      id = R.id.checkbox_select_list_item;
      CheckBox checkboxSelectListItem = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelectListItem == null) {
        break missingId;
      }

      id = R.id.new_badge;
      ImageView newBadge = ViewBindings.findChildViewById(rootView, id);
      if (newBadge == null) {
        break missingId;
      }

      id = R.id.search_list_item_background;
      LinearLayout searchListItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchListItemBackground == null) {
        break missingId;
      }

      id = R.id.search_list_item_composer;
      TextView searchListItemComposer = ViewBindings.findChildViewById(rootView, id);
      if (searchListItemComposer == null) {
        break missingId;
      }

      id = R.id.search_list_item_greater_work;
      TextView searchListItemGreaterWork = ViewBindings.findChildViewById(rootView, id);
      if (searchListItemGreaterWork == null) {
        break missingId;
      }

      id = R.id.search_list_item_song_type;
      TextView searchListItemSongType = ViewBindings.findChildViewById(rootView, id);
      if (searchListItemSongType == null) {
        break missingId;
      }

      id = R.id.search_list_item_title;
      TextView searchListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchListItemTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new SearchListItemBinding((LinearLayout) rootView, checkboxSelectListItem, newBadge,
          searchListItemBackground, searchListItemComposer, searchListItemGreaterWork,
          searchListItemSongType, searchListItemTitle);
    }
    // Reached only through a break. The resource name makes the message match the id in the layout
    // file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
