/*
 * Provides typed access to a sorting dialog layout: five TextView options inside a LinearLayout
 * root. inflate builds the layout and hands it to bind, or bind is used on an existing view. The
 * root appears twice, as rootView and as sortList, so both fields always refer to the same object.
 * bind throws when one of the five children cannot be found.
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

public final class SortDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelSortBy;

  @NonNull
  public final TextView sortByComposer;

  @NonNull
  public final TextView sortByGreaterWork;

  @NonNull
  public final TextView sortByNew;

  @NonNull
  public final TextView sortByTitle;

  @NonNull
  public final LinearLayout sortList;

  /**
   * Private, so instances come only from bind; rootView and sortList receive the same object.
   */
  private SortDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelSortBy,
      @NonNull TextView sortByComposer, @NonNull TextView sortByGreaterWork,
      @NonNull TextView sortByNew, @NonNull TextView sortByTitle, @NonNull LinearLayout sortList) {
    this.rootView = rootView;
    this.cancelSortBy = cancelSortBy;
    this.sortByComposer = sortByComposer;
    this.sortByGreaterWork = sortByGreaterWork;
    this.sortByNew = sortByNew;
    this.sortByTitle = sortByTitle;
    this.sortList = sortList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the dialog content unattached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; it happens in the next step when requested.
    View root = inflater.inflate(R.layout.sort_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // id records the most recent lookup, so a break leaves the name of the first missing option
    // for the message.
    missingId: {
      id = R.id.cancel_sort_by;
      TextView cancelSortBy = ViewBindings.findChildViewById(rootView, id);
      if (cancelSortBy == null) {
        break missingId;
      }

      id = R.id.sort_by_composer;
      TextView sortByComposer = ViewBindings.findChildViewById(rootView, id);
      if (sortByComposer == null) {
        break missingId;
      }

      id = R.id.sort_by_greater_work;
      TextView sortByGreaterWork = ViewBindings.findChildViewById(rootView, id);
      if (sortByGreaterWork == null) {
        break missingId;
      }

      id = R.id.sort_by_new;
      TextView sortByNew = ViewBindings.findChildViewById(rootView, id);
      if (sortByNew == null) {
        break missingId;
      }

      id = R.id.sort_by_title;
      TextView sortByTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortByTitle == null) {
        break missingId;
      }

      // The sortList field is the root itself, so it is taken by casting instead of by
      // findChildViewById, which searches only below the given view and would not match the root.
      LinearLayout sortList = (LinearLayout) rootView;

      // Uses the same cast again, so a root that is not a LinearLayout fails at the earlier cast
      // already.
      return new SortDialogBinding((LinearLayout) rootView, cancelSortBy, sortByComposer,
          sortByGreaterWork, sortByNew, sortByTitle, sortList);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
