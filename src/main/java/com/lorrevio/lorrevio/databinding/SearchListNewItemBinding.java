/*
 * Gives typed access to the seven views of the search_list_new_item layout under a LinearLayout
 * root. It requires the same ids and view types as the last-item row binding, so both layouts must
 * keep those ids in step. Callers inflate through one of the inflate overloads, which finish in
 * bind, or call bind on a view they already inflated. bind either returns a binding with every
 * field set or throws. The fields are final, so a binding stays tied to one inflated row.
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

public final class SearchListNewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxSelectListItem;

  @NonNull
  public final ImageView newBadge;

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
   * Private, so bind is the only place instances are made; it passes arguments in field order, and
   * swapping two TextViews here would still compile but would show text in the wrong place.
   */
  private SearchListNewItemBinding(@NonNull LinearLayout rootView,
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
    // Returns the row root, so an adapter or container can place this view.
    return rootView;
  }

  @NonNull
  public static SearchListNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the row is neither attached nor given parent-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; attaching, if asked for, happens in the next step so
    // that bind sees the same root either way.
    View root = inflater.inflate(R.layout.search_list_new_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListNewItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // id is assigned just before each lookup, so when a break leaves this block it names the first
    // view not found in lookup order.
    missingId: {
      id = R.id.checkbox_select_list_item;
      // findChildViewById returns null when nothing matches, and the result is assigned to the
      // declared type; a view of a different class under this id throws ClassCastException instead
      // of reaching the null check.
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

      // Reached only when all seven lookups succeeded; the root itself must be a LinearLayout for
      // the cast.
      return new SearchListNewItemBinding((LinearLayout) rootView, checkboxSelectListItem, newBadge,
          searchListItemBackground, searchListItemComposer, searchListItemGreaterWork,
          searchListItemSongType, searchListItemTitle);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
