/*
 * Inflates or wraps search_list_item_no_gw, a search row with the same views as the full item
 * except the greater-work text view. Both inflate overloads end in bind, which looks up six
 * children by id in a fixed order and throws, naming the first one missing. Ids are shared with
 * the other row layouts, so the lookup code is the same apart from the omitted id.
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

public final class SearchListItemNoGwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxSelectListItem;

  @NonNull
  public final ImageView newBadge;

  /**
   * Found by id, so it is a descendant distinct from rootView, as in the full item and not as in
   * the dummy last item.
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
   * Private, so instances come only from bind, which has already null-checked every view.
   */
  private SearchListItemNoGwBinding(@NonNull LinearLayout rootView,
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
  public static SearchListItemNoGwBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListItemNoGwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the root and not the parent is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.search_list_item_no_gw, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListItemNoGwBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id tracks the lookup in progress, so a break reports the first missing view in this order.
    // If the checkbox is missing, no later lookup runs.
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

      // Reached only when all six lookups succeeded. The cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new SearchListItemNoGwBinding((LinearLayout) rootView, checkboxSelectListItem,
          newBadge, searchListItemBackground, searchListItemComposer, searchListItemSongType,
          searchListItemTitle);
    }
    // Reached only through a break. getResourceName gives the id's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
