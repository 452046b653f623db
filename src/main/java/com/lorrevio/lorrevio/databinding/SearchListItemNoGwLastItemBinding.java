/*
 * Inflates or wraps search_list_item_no_gw_last_item and holds the same six views as the
 * no-greater-work row: checkbox, newBadge, background layout, and the composer, song-type and
 * title text views. Both inflate overloads end in bind, which looks each child up by id in a fixed
 * order and throws, naming the first one missing. Its fields and lookups match
 * SearchListItemNoGwBinding exactly; only the layout resource inflated differs, so either
 * binding's fields can be filled the same way.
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

public final class SearchListItemNoGwLastItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxSelectListItem;

  @NonNull
  public final ImageView newBadge;

  /**
   * Found by id among the root's descendants, so it is a separate view from rootView.
   */
  @NonNull
  public final LinearLayout searchListItemBackground;

  @NonNull
  public final TextView searchListItemComposer;

  @NonNull
  public final TextView searchListItemSongType;

  @NonNull
  public final TextView searchListItemTitle;

  /**
   * Private, so instances come only from bind, which guarantees every view argument is non-null.
   */
  private SearchListItemNoGwLastItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxSelectListItem, @NonNull ImageView newBadge,
      @NonNull LinearLayout searchListItemBackground, @NonNull TextView searchListItemComposer,
      @NonNull TextView searchListItemSongType, @NonNull TextView searchListItemTitle) {
    this.rootView = rootView;
    this.checkboxSelectListItem = checkboxSelectListItem;
    this.newBadge = newBadge;
    this.searchListItemBackground = searchListItemBackground;
    this.searchListItemComposer = searchListItemComposer;
    this.searchListItemSongType = searchListItemSongType;
    this.searchListItemTitle = searchListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListItemNoGwLastItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not applied until the caller adds it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListItemNoGwLastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the row root; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.search_list_item_no_gw_last_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListItemNoGwLastItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id holds the id of each lookup before it runs, so a break leaves the missing view's id for
    // the message. When several views are absent, only the earliest in this order is named.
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

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new SearchListItemNoGwLastItemBinding((LinearLayout) rootView, checkboxSelectListItem,
          newBadge, searchListItemBackground, searchListItemComposer, searchListItemSongType,
          searchListItemTitle);
    }
    // Reached only through a break. The resource name lets the message point at the id as written
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets either a complete binding or this exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
