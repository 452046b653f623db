/*
 * Binds the views of the options_dialog_custom_version layout to typed fields. The inflate
 * overloads build the view hierarchy and pass its root to bind. bind looks up five TextView
 * children by id and builds an immutable holder, or throws if any child is missing. The root
 * LinearLayout also serves as sortList, so getRoot() and sortList return the same object.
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

public final class OptionsDialogCustomVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addToPlaylist;

  @NonNull
  public final TextView cancelOptions;

  @NonNull
  public final TextView resetSongSettings;

  @NonNull
  public final TextView setCountdownTimer;

  @NonNull
  public final TextView shareCustomVersion;

  /**
   * This is not a child lookup: bind assigns the root view itself here.
   */
  @NonNull
  public final LinearLayout sortList;

  private OptionsDialogCustomVersionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addToPlaylist, @NonNull TextView cancelOptions,
      @NonNull TextView resetSongSettings, @NonNull TextView setCountdownTimer,
      @NonNull TextView shareCustomVersion, @NonNull LinearLayout sortList) {
    this.rootView = rootView;
    this.addToPlaylist = addToPlaylist;
    this.cancelOptions = cancelOptions;
    this.resetSongSettings = resetSongSettings;
    this.setCountdownTimer = setCountdownTimer;
    this.shareCustomVersion = shareCustomVersion;
    this.sortList = sortList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsDialogCustomVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsDialogCustomVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent, and the view is added by hand below. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.options_dialog_custom_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsDialogCustomVersionBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.add_to_playlist;
      TextView addToPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (addToPlaylist == null) {
        break missingId;
      }

      id = R.id.cancel_options;
      TextView cancelOptions = ViewBindings.findChildViewById(rootView, id);
      if (cancelOptions == null) {
        break missingId;
      }

      id = R.id.reset_song_settings;
      TextView resetSongSettings = ViewBindings.findChildViewById(rootView, id);
      if (resetSongSettings == null) {
        break missingId;
      }

      id = R.id.set_countdown_timer;
      TextView setCountdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (setCountdownTimer == null) {
        break missingId;
      }

      id = R.id.share_custom_version;
      TextView shareCustomVersion = ViewBindings.findChildViewById(rootView, id);
      if (shareCustomVersion == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      LinearLayout sortList = (LinearLayout) rootView;

      return new OptionsDialogCustomVersionBinding((LinearLayout) rootView, addToPlaylist,
          cancelOptions, resetSongSettings, setCountdownTimer, shareCustomVersion, sortList);
    }
    // This is reached only through a break, and id still holds the last id tried. For example, if
    // cancel_options is absent, id is R.id.cancel_options and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
