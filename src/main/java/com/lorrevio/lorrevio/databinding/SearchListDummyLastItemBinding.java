/*
 * Inflates or wraps the search_list_dummy_last_item row layout and holds its checkbox, four text
 * views and background. Both inflate overloads end in bind, which looks the children up by id in a
 * fixed order, throws on the first one missing, and otherwise builds the holder. Unlike the other
 * search row bindings, the background is not looked up: it is the root LinearLayout itself, so
 * getRoot and searchListItemBackground return the same object.
 */
package com.lorrevio.lorrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrevio.lorrevio.R;

public final class SearchListDummyLastItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxSelectListItem;

  /**
   * Same object as rootView, so anything set on it, such as a background or padding, applies to
   * the whole row.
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
   * Private, so instances come only from bind. rootView and searchListItemBackground receive the
   * same view here.
   */
  private SearchListDummyLastItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxSelectListItem, @NonNull LinearLayout searchListItemBackground,
      @NonNull TextView searchListItemComposer, @NonNull TextView searchListItemGreaterWork,
      @NonNull TextView searchListItemSongType, @NonNull TextView searchListItemTitle) {
    this.rootView = rootView;
    this.checkboxSelectListItem = checkboxSelectListItem;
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
  public static SearchListDummyLastItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until the caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListDummyLastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the row root and not the parent. The
    // parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.search_list_dummy_last_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListDummyLastItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id holds the id being looked up, so a break leaves it naming the view that was missing. Only
    // the first missing view in this order is reported.
    missingId: {
      id = R.id.checkbox_select_list_item;
      CheckBox checkboxSelectListItem = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelectListItem == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so it can never be missing and has no id check. The
      // cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout searchListItemBackground = (LinearLayout) rootView;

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

      // Reached only when every lookup succeeded; the same root is passed twice, as rootView and
      // as searchListItemBackground.
      return new SearchListDummyLastItemBinding((LinearLayout) rootView, checkboxSelectListItem,
          searchListItemBackground, searchListItemComposer, searchListItemGreaterWork,
          searchListItemSongType, searchListItemTitle);
    }
    // Reached only through a break. The resource name makes the message point at the id in the
    // layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
