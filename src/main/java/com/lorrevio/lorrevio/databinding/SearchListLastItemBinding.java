/*
 * Holds typed references to the seven views of the search_list_last_item layout, whose root is a
 * LinearLayout. A caller either inflates the layout through one of the inflate overloads, which
 * both end in bind, or passes an already inflated view straight to bind. bind looks up every view
 * once and throws if any is absent. After construction every public field is therefore non-null
 * and never changes, so callers read the fields instead of searching the hierarchy again.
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

public final class SearchListLastItemBinding implements ViewBinding {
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
   * Private, so every instance comes from bind, which has already checked each argument for null
   * before calling it.
   */
  private SearchListLastItemBinding(@NonNull LinearLayout rootView,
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
    // Returns the same view that was given to bind; after inflate this is the newly inflated
    // layout root.
    return rootView;
  }

  @NonNull
  public static SearchListLastItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from its layout_ attributes and
    // is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListLastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // never done by the inflater, only by the explicit addView below.
    View root = inflater.inflate(R.layout.search_list_last_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because the call is made on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListLastItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out of this block with id still holding the view that was not found,
    // and later lookups are skipped; if new_badge is absent, the title is never searched and
    // new_badge is the id reported.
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

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new SearchListLastItemBinding((LinearLayout) rootView, checkboxSelectListItem,
          newBadge, searchListItemBackground, searchListItemComposer, searchListItemGreaterWork,
          searchListItemSongType, searchListItemTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
