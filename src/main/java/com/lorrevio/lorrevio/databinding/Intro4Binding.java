/*
 * Holds typed references to the views of the intro_4 layout, whose RelativeLayout root contains an
 * image, four text views and next and previous buttons. A caller either inflates the layout
 * through inflate, which hands the new tree to bind, or passes an existing tree straight to bind.
 * bind resolves every child by id before building the object, so an instance never holds a null
 * view and its fields never change afterwards.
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

public final class Intro4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowsImage;

  @NonNull
  public final TextView introControlText;

  @NonNull
  public final TextView introUseText;

  @NonNull
  public final TextView introVocalText;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton prevButton;

  @NonNull
  public final TextView titleText;

  /**
   * Private so that bind is the only way to get an instance, and bind calls it only after every
   * view has passed its null check.
   */
  private Intro4Binding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowsImage,
      @NonNull TextView introControlText, @NonNull TextView introUseText,
      @NonNull TextView introVocalText, @NonNull MaterialButton nextButton,
      @NonNull MaterialButton prevButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowsImage = arrowsImage;
    this.introControlText = introControlText;
    this.introUseText = introUseText;
    this.introVocalText = introVocalText;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Intro4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and the
    // tree stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Intro4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.intro_4, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Intro4Binding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, and a null result breaks out of this block past the
    // return, so id still names the first missing view. With arrows_image present and
    // intro_control_text absent, the message reads "Missing required view with ID: " followed by
    // the resource name of intro_control_text.
    missingId: {
      id = R.id.arrows_image;
      ImageView arrowsImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowsImage == null) {
        break missingId;
      }

      id = R.id.intro_control_text;
      TextView introControlText = ViewBindings.findChildViewById(rootView, id);
      if (introControlText == null) {
        break missingId;
      }

      id = R.id.intro_use_text;
      TextView introUseText = ViewBindings.findChildViewById(rootView, id);
      if (introUseText == null) {
        break missingId;
      }

      id = R.id.intro_vocal_text;
      TextView introVocalText = ViewBindings.findChildViewById(rootView, id);
      if (introVocalText == null) {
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

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all seven children were found; a root that is not a
      // RelativeLayout fails here with a ClassCastException rather than the missing-view message.
      return new Intro4Binding((RelativeLayout) rootView, arrowsImage, introControlText,
          introUseText, introVocalText, nextButton, prevButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
