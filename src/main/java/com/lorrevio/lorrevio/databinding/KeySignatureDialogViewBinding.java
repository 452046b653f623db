/*
 * Binds the key signature dialog layout: a LinearLayout root holding a title, a NumberPicker and a
 * button bar with cancel and OK buttons. inflate builds the view tree and hands it to bind, which
 * resolves each child by id and throws if any is absent. Callers therefore get either a fully
 * populated binding or an exception. The fields are final and set once in the private constructor.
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

public final class KeySignatureDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsBackground;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView keySignatureDialogTitle;

  @NonNull
  public final NumberPicker keySignaturePicker;

  @NonNull
  public final MaterialButton okButton;

  private KeySignatureDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsBackground, @NonNull MaterialButton cancelButton,
      @NonNull TextView keySignatureDialogTitle, @NonNull NumberPicker keySignaturePicker,
      @NonNull MaterialButton okButton) {
    this.rootView = rootView;
    this.buttonsBackground = buttonsBackground;
    this.cancelButton = cancelButton;
    this.keySignatureDialogTitle = keySignatureDialogTitle;
    this.keySignaturePicker = keySignaturePicker;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeySignatureDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeySignatureDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attaching is left to the addView below,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.key_signature_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeySignatureDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup the break leaves this block with id still holding that view's id,
    // so the exception names the first missing view in this order: buttonsBackground,
    // cancel_button, key_signature_dialog_title, key_signature_picker, ok_button.
    missingId: {
      // buttonsBackground, cancel_button and ok_button are ids also used by the metronome volume
      // dialog layout; lookups stay within this root, so each id resolves to this dialog's own
      // view.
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

      id = R.id.key_signature_dialog_title;
      TextView keySignatureDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (keySignatureDialogTitle == null) {
        break missingId;
      }

      id = R.id.key_signature_picker;
      NumberPicker keySignaturePicker = ViewBindings.findChildViewById(rootView, id);
      if (keySignaturePicker == null) {
        break missingId;
      }

      id = R.id.ok_button;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new KeySignatureDialogViewBinding((LinearLayout) rootView, buttonsBackground,
          cancelButton, keySignatureDialogTitle, keySignaturePicker, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
