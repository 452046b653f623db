/*
 * Inflates or wraps the choral_intro_layout layout and exposes its eight child views as typed
 * fields: three intro texts, two intro images, a title and next and previous buttons. inflate
 * inflates detached and then optionally adds the root to the parent before calling bind. bind
 * looks up each child in a fixed order inside a labelled block and stops at the first one that is
 * absent, reporting its resource name in a NullPointerException. Unlike the frame layouts, the
 * root here is a RelativeLayout and is not exposed as a separate container field.
 */
package com.lorrevio.lorrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrevio.lorrevio.R;
import com.google.android.material.button.MaterialButton;

/**
 * All fields are final and set once in the private constructor, so instances come only from bind
 * or inflate.
 */
public final class ChoralIntroLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView introChoralText;

  @NonNull
  public final TextView introSearchText;

  @NonNull
  public final TextView introSortText;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton prevButton;

  @NonNull
  public final ImageView searchIntroImage;

  @NonNull
  public final ImageView sortIntroImage;

  @NonNull
  public final TextView titleText;

  private ChoralIntroLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView introChoralText, @NonNull TextView introSearchText,
      @NonNull TextView introSortText, @NonNull MaterialButton nextButton,
      @NonNull MaterialButton prevButton, @NonNull ImageView searchIntroImage,
      @NonNull ImageView sortIntroImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.introChoralText = introChoralText;
    this.introSearchText = introSearchText;
    this.introSortText = introSortText;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.searchIntroImage = searchIntroImage;
    this.sortIntroImage = sortIntroImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoralIntroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoralIntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own RelativeLayout root instead of the
    // parent.
    View root = inflater.inflate(R.layout.choral_intro_layout, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which needs a non-null parent, or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoralIntroLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below breaks to the shared error path on null; id always holds the most
    // recently attempted ID.
    missingId: {
      // Lookup order matters for errors: if both prev_button and title_text are absent,
      // prev_button is reported because the chain stops there.
      id = R.id.intro_choral_text;
      TextView introChoralText = ViewBindings.findChildViewById(rootView, id);
      if (introChoralText == null) {
        break missingId;
      }

      id = R.id.intro_search_text;
      TextView introSearchText = ViewBindings.findChildViewById(rootView, id);
      if (introSearchText == null) {
        break missingId;
      }

      id = R.id.intro_sort_text;
      TextView introSortText = ViewBindings.findChildViewById(rootView, id);
      if (introSortText == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.prev_button;
      MaterialButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.search_intro_image;
      ImageView searchIntroImage = ViewBindings.findChildViewById(rootView, id);
      if (searchIntroImage == null) {
        break missingId;
      }

      id = R.id.sort_intro_image;
      ImageView sortIntroImage = ViewBindings.findChildViewById(rootView, id);
      if (sortIntroImage == null) {
        break missingId;
      }

      // The title_text ID also appears in the email dialog layout; the lookup searches only within
      // this rootView, so the shared name does not clash.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a wrong root type surfaces as
      // ClassCastException only when all children exist.
      return new ChoralIntroLayoutBinding((RelativeLayout) rootView, introChoralText, introSearchText,
          introSortText, nextButton, prevButton, searchIntroImage, sortIntroImage, titleText);
    }
    // Turns the missing numeric ID into its resource name, such as one ending in id/next_button,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
