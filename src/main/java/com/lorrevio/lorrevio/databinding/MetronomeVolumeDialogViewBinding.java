/*
 * Binds the metronome volume dialog layout, a LinearLayout root with a title, a NumberPicker for
 * the volume value and a button bar holding cancel and OK buttons. Views are reached either by
 * inflating the layout, which then calls bind, or by calling bind on an existing tree. bind checks
 * all five children before constructing, so every public field is non-null and final for the
 * binding's lifetime.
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

public final class MetronomeVolumeDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsBackground;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView metronomeVolumeDialogTitle;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final NumberPicker volumeValuePicker;

  private MetronomeVolumeDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsBackground, @NonNull MaterialButton cancelButton,
      @NonNull TextView metronomeVolumeDialogTitle, @NonNull MaterialButton okButton,
      @NonNull NumberPicker volumeValuePicker) {
    this.rootView = rootView;
    this.buttonsBackground = buttonsBackground;
    this.cancelButton = cancelButton;
    this.metronomeVolumeDialogTitle = metronomeVolumeDialogTitle;
    this.okButton = okButton;
    this.volumeValuePicker = volumeValuePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetronomeVolumeDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetronomeVolumeDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching happens only through the explicit
    // addView, and only if attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.metronome_volume_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetronomeVolumeDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and a null result breaks out past the return. Lookup order is
    // buttonsBackground, cancel_button, metronome_volume_dialog_title, ok_button,
    // volume_value_picker; with the first four present and the picker missing, the exception text
    // ends with the resource name of volume_value_picker.
    missingId: {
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

      id = R.id.metronome_volume_dialog_title;
      TextView metronomeVolumeDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (metronomeVolumeDialogTitle == null) {
        break missingId;
      }

      id = R.id.ok_button;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.volume_value_picker;
      NumberPicker volumeValuePicker = ViewBindings.findChildViewById(rootView, id);
      if (volumeValuePicker == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once every child was found, so a root of another type
      // surfaces as a ClassCastException, not as a missing-view error.
      return new MetronomeVolumeDialogViewBinding((LinearLayout) rootView, buttonsBackground,
          cancelButton, metronomeVolumeDialogTitle, okButton, volumeValuePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
