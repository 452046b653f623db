/*
 * Gives the intro_5 screen typed access to its views: a ConstraintLayout root with five text views
 * and next and previous buttons. inflate creates the tree and passes it to bind, and bind may also
 * be called on a tree inflated elsewhere. Every child is looked up by id and null-checked before
 * the private constructor runs, so a returned binding is complete and its fields are fixed.
 */
package com.lorrevio.lorrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrevio.lorrevio.R;
import com.google.android.material.button.MaterialButton;

public final class Intro5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView intro450Text;

  @NonNull
  public final TextView introFreeText;

  @NonNull
  public final TextView introUnlimitedText;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton prevButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvUnlimitedDesc;

  private Intro5Binding(@NonNull ConstraintLayout rootView, @NonNull TextView intro450Text,
      @NonNull TextView introFreeText, @NonNull TextView introUnlimitedText,
      @NonNull MaterialButton nextButton, @NonNull MaterialButton prevButton,
      @NonNull TextView titleText, @NonNull TextView tvUnlimitedDesc) {
    this.rootView = rootView;
    this.intro450Text = intro450Text;
    this.introFreeText = introFreeText;
    this.introUnlimitedText = introUnlimitedText;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.titleText = titleText;
    this.tvUnlimitedDesc = tvUnlimitedDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Intro5Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached and the layout params from its
    // XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Intro5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; parent, when given, only shapes the root's layout params,
    // and the addView below does any attaching, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.intro_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Intro5Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order intro_450_text, intro_free_text, intro_unlimited_text, next_button,
    // prev_button, title_text, tv_unlimited_desc, and the first null breaks out with id left on
    // that view. So if only tv_unlimited_desc is absent, the six earlier lookups succeed and the
    // exception names tv_unlimited_desc.
    missingId: {
      id = R.id.intro_450_text;
      TextView intro450Text = ViewBindings.findChildViewById(rootView, id);
      if (intro450Text == null) {
        break missingId;
      }

      id = R.id.intro_free_text;
      TextView introFreeText = ViewBindings.findChildViewById(rootView, id);
      if (introFreeText == null) {
        break missingId;
      }

      id = R.id.intro_unlimited_text;
      TextView introUnlimitedText = ViewBindings.findChildViewById(rootView, id);
      if (introUnlimitedText == null) {
        break missingId;
      }

      // next_button, prev_button and title_text are the same ids used by the intro_4 layout; the
      // search stays under this root, so it finds this layout's own views.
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

      id = R.id.tv_unlimited_desc;
      TextView tvUnlimitedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlimitedDesc == null) {
        break missingId;
      }

      return new Intro5Binding((ConstraintLayout) rootView, intro450Text, introFreeText,
          introUnlimitedText, nextButton, prevButton, titleText, tvUnlimitedDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
