/*
 * Binds the twenty views of the search_view layout, whose root is a RelativeLayout, into one
 * object so that screen code can reach the search box, result list, button toggle group, tips
 * panel and playlist buttons without repeated lookups. The layout is inflated through the inflate
 * overloads, or an existing hierarchy is passed to bind. bind searches for each id in a fixed
 * order and stops at the first one that is absent, throwing with that id's resource name. The
 * constructor runs only when every lookup succeeded, so all fields are non-null and fixed for the
 * life of the binding.
 */
package com.lorrevio.lorrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrevio.lorrevio.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class SearchViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton addPlaylistButton;

  @NonNull
  public final MaterialButton cancelAddToPlaylist;

  @NonNull
  public final MaterialButton cancelSearchButton;

  /**
   * Declared as Button rather than MaterialButton, so this id accepts any Button subclass,
   * including a MaterialButton.
   */
  @NonNull
  public final Button choralButton;

  @NonNull
  public final MaterialButton closeSearchTipsButton;

  @NonNull
  public final MaterialButton doAddPlaylistButton;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final MaterialButtonToggleGroup librarySegmentControl;

  @NonNull
  public final RelativeLayout searchBoxBackground;

  @NonNull
  public final ScrollView searchTips;

  @NonNull
  public final MaterialButton searchTipsButton;

  @NonNull
  public final EditText searchbox;

  @NonNull
  public final RecyclerView searchlist;

  /**
   * Declared as plain View, so the layout may use any view class for this id without breaking
   * bind.
   */
  @NonNull
  public final View searchlistBackground;

  /**
   * Declared as Button like choralButton, so this id accepts any Button subclass.
   */
  @NonNull
  public final Button soloButton;

  @NonNull
  public final MaterialButton sortbyButton;

  @NonNull
  public final RelativeLayout tipsHeader;

  @NonNull
  public final LinearLayout vocalExerciseHint;

  @NonNull
  public final TextView vocalExerciseHintGotoPlaylists;

  @NonNull
  public final TextView vocalExerciseHintText;

  /**
   * Private constructor with twenty-one parameters, many of the same type; bind must pass them in
   * this order, because swapping two MaterialButtons would compile and silently bind the wrong
   * buttons.
   */
  private SearchViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton addPlaylistButton, @NonNull MaterialButton cancelAddToPlaylist,
      @NonNull MaterialButton cancelSearchButton, @NonNull Button choralButton,
      @NonNull MaterialButton closeSearchTipsButton, @NonNull MaterialButton doAddPlaylistButton,
      @NonNull RelativeLayout firstLayout,
      @NonNull MaterialButtonToggleGroup librarySegmentControl,
      @NonNull RelativeLayout searchBoxBackground, @NonNull ScrollView searchTips,
      @NonNull MaterialButton searchTipsButton, @NonNull EditText searchbox,
      @NonNull RecyclerView searchlist, @NonNull View searchlistBackground,
      @NonNull Button soloButton, @NonNull MaterialButton sortbyButton,
      @NonNull RelativeLayout tipsHeader, @NonNull LinearLayout vocalExerciseHint,
      @NonNull TextView vocalExerciseHintGotoPlaylists,
      @NonNull TextView vocalExerciseHintText) {
    this.rootView = rootView;
    this.addPlaylistButton = addPlaylistButton;
    this.cancelAddToPlaylist = cancelAddToPlaylist;
    this.cancelSearchButton = cancelSearchButton;
    this.choralButton = choralButton;
    this.closeSearchTipsButton = closeSearchTipsButton;
    this.doAddPlaylistButton = doAddPlaylistButton;
    this.firstLayout = firstLayout;
    this.librarySegmentControl = librarySegmentControl;
    this.searchBoxBackground = searchBoxBackground;
    this.searchTips = searchTips;
    this.searchTipsButton = searchTipsButton;
    this.searchbox = searchbox;
    this.searchlist = searchlist;
    this.searchlistBackground = searchlistBackground;
    this.soloButton = soloButton;
    this.sortbyButton = sortbyButton;
    this.tipsHeader = tipsHeader;
    this.vocalExerciseHint = vocalExerciseHint;
    this.vocalExerciseHintGotoPlaylists = vocalExerciseHintGotoPlaylists;
    this.vocalExerciseHintText = vocalExerciseHintText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root given to bind, which is what a screen sets as its content.
    return rootView;
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root keeps no layout params from its layout_
    // attributes until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens separately so bind always
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.search_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // Each lookup sets id first, so breaking out leaves the failing id for the message below; with
    // twenty lookups, the order of these steps decides which missing view is reported when several
    // are absent.
    missingId: {
      id = R.id.add_playlist_button;
      // The generic lookup casts to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException rather than being reported as missing.
      MaterialButton addPlaylistButton = ViewBindings.findChildViewById(rootView, id);
      if (addPlaylistButton == null) {
        break missingId;
      }

      id = R.id.cancel_add_to_playlist;
      MaterialButton cancelAddToPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (cancelAddToPlaylist == null) {
        break missingId;
      }

      id = R.id.cancel_search_button;
      MaterialButton cancelSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearchButton == null) {
        break missingId;
      }

      id = R.id.choral_button;
      Button choralButton = ViewBindings.findChildViewById(rootView, id);
      if (choralButton == null) {
        break missingId;
      }

      id = R.id.close_search_tips_button;
      MaterialButton closeSearchTipsButton = ViewBindings.findChildViewById(rootView, id);
      if (closeSearchTipsButton == null) {
        break missingId;
      }

      id = R.id.do_add_playlist_button;
      MaterialButton doAddPlaylistButton = ViewBindings.findChildViewById(rootView, id);
      if (doAddPlaylistButton == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.library_segment_control;
      // Needs a MaterialButtonToggleGroup under this id; a plain LinearLayout with the same id
      // would fail the cast.
      MaterialButtonToggleGroup librarySegmentControl = ViewBindings.findChildViewById(rootView, id);
      if (librarySegmentControl == null) {
        break missingId;
      }

      id = R.id.searchBoxBackground;
      RelativeLayout searchBoxBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxBackground == null) {
        break missingId;
      }

      id = R.id.search_tips;
      ScrollView searchTips = ViewBindings.findChildViewById(rootView, id);
      if (searchTips == null) {
        break missingId;
      }

      id = R.id.search_tips_button;
      MaterialButton searchTipsButton = ViewBindings.findChildViewById(rootView, id);
      if (searchTipsButton == null) {
        break missingId;
      }

      id = R.id.searchbox;
      // Needs an EditText or a subclass of it, so the search box can be read and edited through
      // this field.
      EditText searchbox = ViewBindings.findChildViewById(rootView, id);
      if (searchbox == null) {
        break missingId;
      }

      id = R.id.searchlist;
      // The RecyclerView is only looked up here; its adapter and layout manager are not set by
      // this binding.
      RecyclerView searchlist = ViewBindings.findChildViewById(rootView, id);
      if (searchlist == null) {
        break missingId;
      }

      id = R.id.searchlistBackground;
      // Any view type passes this step because the target type is View.
      View searchlistBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchlistBackground == null) {
        break missingId;
      }

      id = R.id.solo_button;
      Button soloButton = ViewBindings.findChildViewById(rootView, id);
      if (soloButton == null) {
        break missingId;
      }

      id = R.id.sortby_button;
      MaterialButton sortbyButton = ViewBindings.findChildViewById(rootView, id);
      if (sortbyButton == null) {
        break missingId;
      }

      id = R.id.tips_header;
      RelativeLayout tipsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tipsHeader == null) {
        break missingId;
      }

      id = R.id.vocal_exercise_hint;
      LinearLayout vocalExerciseHint = ViewBindings.findChildViewById(rootView, id);
      if (vocalExerciseHint == null) {
        break missingId;
      }

      id = R.id.vocal_exercise_hint_goto_playlists;
      TextView vocalExerciseHintGotoPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (vocalExerciseHintGotoPlaylists == null) {
        break missingId;
      }

      id = R.id.vocal_exercise_hint_text;
      TextView vocalExerciseHintText = ViewBindings.findChildViewById(rootView, id);
      if (vocalExerciseHintText == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeeded; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new SearchViewBinding((RelativeLayout) rootView, addPlaylistButton, cancelAddToPlaylist,
          cancelSearchButton, choralButton, closeSearchTipsButton, doAddPlaylistButton,
          firstLayout, librarySegmentControl, searchBoxBackground, searchTips, searchTipsButton,
          searchbox, searchlist, searchlistBackground, soloButton, sortbyButton, tipsHeader,
          vocalExerciseHint, vocalExerciseHintGotoPlaylists, vocalExerciseHintText);
    }
    // getResourceName gives the readable package:type/entry form of the id, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
