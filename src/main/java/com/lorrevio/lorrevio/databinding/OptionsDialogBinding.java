/*
 * Binds the song options dialog: a LinearLayout root listing option rows as TextViews, separated
 * by plain View dividers, plus a cancel row. bind looks up thirteen children by id, checks each
 * for null, and treats the root itself as sortList, so the binding exposes fourteen views. A
 * missing child aborts with an exception naming it; a returned binding has every field set and
 * final.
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

public final class OptionsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutChoralShares;

  /**
   * Divider fields are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View aboutChoralSharesDivider;

  @NonNull
  public final TextView addToPlaylist;

  @NonNull
  public final View addToPlaylistDivider;

  @NonNull
  public final TextView cancelOptions;

  @NonNull
  public final View clickTrackDivider;

  @NonNull
  public final TextView createCustomVersion;

  @NonNull
  public final View createCustomVersionDivider;

  @NonNull
  public final TextView resetSongSettings;

  @NonNull
  public final TextView setClickTrackVolume;

  @NonNull
  public final TextView setCountdownTimer;

  @NonNull
  public final TextView shareSong;

  @NonNull
  public final View shareSongDivider;

  /**
   * sortList is the root itself, not a child, so it and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout sortList;

  /**
   * Parameter order matches bind's call exactly; since many parameters share the type TextView or
   * View, swapping two would still compile but wire the wrong views to the fields.
   */
  private OptionsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutChoralShares, @NonNull View aboutChoralSharesDivider,
      @NonNull TextView addToPlaylist, @NonNull View addToPlaylistDivider,
      @NonNull TextView cancelOptions, @NonNull View clickTrackDivider,
      @NonNull TextView createCustomVersion, @NonNull View createCustomVersionDivider,
      @NonNull TextView resetSongSettings, @NonNull TextView setClickTrackVolume,
      @NonNull TextView setCountdownTimer, @NonNull TextView shareSong,
      @NonNull View shareSongDivider, @NonNull LinearLayout sortList) {
    this.rootView = rootView;
    this.aboutChoralShares = aboutChoralShares;
    this.aboutChoralSharesDivider = aboutChoralSharesDivider;
    this.addToPlaylist = addToPlaylist;
    this.addToPlaylistDivider = addToPlaylistDivider;
    this.cancelOptions = cancelOptions;
    this.clickTrackDivider = clickTrackDivider;
    this.createCustomVersion = createCustomVersion;
    this.createCustomVersionDivider = createCustomVersionDivider;
    this.resetSongSettings = resetSongSettings;
    this.setClickTrackVolume = setClickTrackVolume;
    this.setCountdownTimer = setCountdownTimer;
    this.shareSong = shareSong;
    this.shareSongDivider = shareSongDivider;
    this.sortList = sortList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, lets the inflater build layout params for the root without attaching it;
    // the addView below then attaches only when asked, and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.options_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first and breaks out on null, so id names the first missing child.
    // If reset_song_settings is absent while the eight ids before it exist, the later four lookups
    // never run and the message names reset_song_settings.
    missingId: {
      id = R.id.about_choral_shares;
      TextView aboutChoralShares = ViewBindings.findChildViewById(rootView, id);
      if (aboutChoralShares == null) {
        break missingId;
      }

      id = R.id.about_choral_shares_divider;
      View aboutChoralSharesDivider = ViewBindings.findChildViewById(rootView, id);
      if (aboutChoralSharesDivider == null) {
        break missingId;
      }

      id = R.id.add_to_playlist;
      TextView addToPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (addToPlaylist == null) {
        break missingId;
      }

      id = R.id.add_to_playlist_divider;
      View addToPlaylistDivider = ViewBindings.findChildViewById(rootView, id);
      if (addToPlaylistDivider == null) {
        break missingId;
      }

      id = R.id.cancel_options;
      TextView cancelOptions = ViewBindings.findChildViewById(rootView, id);
      if (cancelOptions == null) {
        break missingId;
      }

      id = R.id.click_track_divider;
      View clickTrackDivider = ViewBindings.findChildViewById(rootView, id);
      if (clickTrackDivider == null) {
        break missingId;
      }

      id = R.id.create_custom_version;
      TextView createCustomVersion = ViewBindings.findChildViewById(rootView, id);
      if (createCustomVersion == null) {
        break missingId;
      }

      id = R.id.create_custom_version_divider;
      View createCustomVersionDivider = ViewBindings.findChildViewById(rootView, id);
      if (createCustomVersionDivider == null) {
        break missingId;
      }

      id = R.id.reset_song_settings;
      TextView resetSongSettings = ViewBindings.findChildViewById(rootView, id);
      if (resetSongSettings == null) {
        break missingId;
      }

      id = R.id.set_click_track_volume;
      TextView setClickTrackVolume = ViewBindings.findChildViewById(rootView, id);
      if (setClickTrackVolume == null) {
        break missingId;
      }

      id = R.id.set_countdown_timer;
      TextView setCountdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (setCountdownTimer == null) {
        break missingId;
      }

      id = R.id.share_song;
      TextView shareSong = ViewBindings.findChildViewById(rootView, id);
      if (shareSong == null) {
        break missingId;
      }

      id = R.id.share_song_divider;
      View shareSongDivider = ViewBindings.findChildViewById(rootView, id);
      if (shareSongDivider == null) {
        break missingId;
      }

      // sortList needs no lookup because it is the root; this cast also requires the root to be a
      // LinearLayout and runs only after all thirteen lookups succeed.
      LinearLayout sortList = (LinearLayout) rootView;

      return new OptionsDialogBinding((LinearLayout) rootView, aboutChoralShares,
          aboutChoralSharesDivider, addToPlaylist, addToPlaylistDivider, cancelOptions,
          clickTrackDivider, createCustomVersion, createCustomVersionDivider, resetSongSettings,
          setClickTrackVolume, setCountdownTimer, shareSong, shareSongDivider, sortList);
    }
    // Reached only through a break, when id holds the lookup that came back null; getResourceName
    // turns that number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
