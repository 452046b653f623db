/*
 * Inflates or wraps the countdown_timer_dialog_view layout and exposes a number picker, a title,
 * OK and cancel buttons and their background as typed fields. inflate inflates detached,
 * optionally adds the root to the parent, then calls bind. bind finds each required child in a
 * fixed order and throws a NullPointerException naming the first one that is missing. The root is
 * a LinearLayout.
 */
package com.lorrevio.lorrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrevio.lorrevio.R;
import com.google.android.material.button.MaterialButton;

public final class CountdownTimerDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsBackground;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * A plain framework NumberPicker, so its range and value are whatever the layout or calling code
   * sets.
   */
  @NonNull
  public final NumberPicker countdownValuePicker;

  /**
   * Bound to the key_signature_dialog_title ID, and the field name follows that ID as it stands.
   */
  @NonNull
  public final TextView keySignatureDialogTitle;

  @NonNull
  public final MaterialButton okButton;

  private CountdownTimerDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsBackground, @NonNull MaterialButton cancelButton,
      @NonNull NumberPicker countdownValuePicker, @NonNull TextView keySignatureDialogTitle,
      @NonNull MaterialButton okButton) {
    this.rootView = rootView;
    this.buttonsBackground = buttonsBackground;
    this.cancelButton = cancelButton;
    this.countdownValuePicker = countdownValuePicker;
    this.keySignatureDialogTitle = keySignatureDialogTitle;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownTimerDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownTimerDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's LinearLayout root itself, which bind casts.
    View root = inflater.inflate(R.layout.countdown_timer_dialog_view, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; a null parent then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountdownTimerDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out to one shared error path, with id left holding the ID that
    // failed.
    missingId: {
      // IDs mix naming styles, with buttonsBackground in camel case and the rest in snake case,
      // and each must match the layout's ID exactly.
      id = R.id.buttonsBackground;
      LinearLayout buttonsBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBackground == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.countdown_value_picker;
      NumberPicker countdownValuePicker = ViewBindings.findChildViewById(rootView, id);
      if (countdownValuePicker == null) {
        break missingId;
      }

      id = R.id.key_signature_dialog_title;
      TextView keySignatureDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (keySignatureDialogTitle == null) {
        break missingId;
      }

      id = R.id.ok_button;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Constructed only after all five children are found; the root cast happens here, so a
      // non-LinearLayout root throws ClassCastException at this point.
      return new CountdownTimerDialogViewBinding((LinearLayout) rootView, buttonsBackground,
          cancelButton, countdownValuePicker, keySignatureDialogTitle, okButton);
    }
    // Maps the missing numeric ID to its resource name so the exception identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
