/*
 * Binds playlist_picker_dialog_view, whose LinearLayout root contains a LinearLayout with id
 * buttonsBackground, two MaterialButtons, a NumberPicker and a title TextView, to public final
 * fields. The inflate overloads build the tree and pass its root to bind, which finds the five
 * children in a fixed order. bind either returns a complete binding or throws, naming the first id
 * it could not find.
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

public final class PlaylistPickerDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsBackground;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final NumberPicker playlistPicker;

  @NonNull
  public final TextView playlistPickerDialogTitle;

  private PlaylistPickerDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsBackground, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton okButton, @NonNull NumberPicker playlistPicker,
      @NonNull TextView playlistPickerDialogTitle) {
    this.rootView = rootView;
    this.buttonsBackground = buttonsBackground;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.playlistPicker = playlistPicker;
    this.playlistPickerDialogTitle = playlistPickerDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistPickerDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistPickerDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than parent, so bind receives the
    // LinearLayout it expects; attaching, if asked for, happens next.
    View root = inflater.inflate(R.layout.playlist_picker_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistPickerDialogViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups go buttonsBackground, cancel_button, ok_button, playlist_picker,
    // playlist_picker_dialog_title; a missing ok_button, for instance, breaks out with id set to
    // ok_button and leaves the picker and title unchecked.
    missingId: {
      id = R.id.buttonsBackground;
      LinearLayout buttonsBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBackground == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      // The lookup's generic result is assigned to MaterialButton, so a view with this id but
      // another type fails with ClassCastException.
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ok_button;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.playlist_picker;
      NumberPicker playlistPicker = ViewBindings.findChildViewById(rootView, id);
      if (playlistPicker == null) {
        break missingId;
      }

      id = R.id.playlist_picker_dialog_title;
      TextView playlistPickerDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistPickerDialogTitle == null) {
        break missingId;
      }

      // Each argument is non-null here because every null lookup broke out earlier.
      return new PlaylistPickerDialogViewBinding((LinearLayout) rootView, buttonsBackground,
          cancelButton, okButton, playlistPicker, playlistPickerDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
