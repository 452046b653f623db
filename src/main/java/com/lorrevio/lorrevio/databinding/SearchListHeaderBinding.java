/*
 * Inflates or wraps the search_list_header section row and holds its disclosure image, title and
 * background layout. Both inflate overloads end in bind, which requires all three children and
 * names the first missing one in the thrown exception. Here sectionBackground is found by id among
 * the root's descendants, so it is a separate view from the root.
 */
package com.lorrevio.lorrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrevio.lorrevio.R;

public final class SearchListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchListSectionHeaderDisclose;

  @NonNull
  public final TextView searchListSectionHeaderTitle;

  /**
   * Found by id, so it is a descendant distinct from rootView; styling it does not restyle the
   * root.
   */
  @NonNull
  public final LinearLayout sectionBackground;

  private SearchListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView searchListSectionHeaderDisclose,
      @NonNull TextView searchListSectionHeaderTitle, @NonNull LinearLayout sectionBackground) {
    this.rootView = rootView;
    this.searchListSectionHeaderDisclose = searchListSectionHeaderDisclose;
    this.searchListSectionHeaderTitle = searchListSectionHeaderTitle;
    this.sectionBackground = sectionBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied; the caller must
    // attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the inflater returns the header root, which bind needs.
    // The parent only supplies layout params.
    View root = inflater.inflate(R.layout.search_list_header, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run in this order, and id always holds the current one, so a break reports the first
    // missing view. If both the title and the background are absent, the title is named.
    missingId: {
      id = R.id.search_list_section_header_disclose;
      ImageView searchListSectionHeaderDisclose = ViewBindings.findChildViewById(rootView, id);
      if (searchListSectionHeaderDisclose == null) {
        break missingId;
      }

      id = R.id.search_list_section_header_title;
      TextView searchListSectionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchListSectionHeaderTitle == null) {
        break missingId;
      }

      id = R.id.section_background;
      LinearLayout sectionBackground = ViewBindings.findChildViewById(rootView, id);
      if (sectionBackground == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded.
      return new SearchListHeaderBinding((LinearLayout) rootView, searchListSectionHeaderDisclose,
          searchListSectionHeaderTitle, sectionBackground);
    }
    // getResourceName gives the id's full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
