/*
 * Connects the player layout's views to typed fields, so callers can use them without looking them
 * up by id. Callers create a binding in one of two ways: either inflate builds the layout from
 * R.layout.player_view and hands its root to bind, or bind is called directly on a root view that
 * already exists. bind looks up every required child in a fixed order and only then calls the
 * private constructor, which stores the results. Because the constructor is reached only after
 * every lookup succeeds, a PlayerViewBinding never holds a missing view. If any id is absent, the
 * binding fails with a NullPointerException that names the first missing id.
 */
package com.lorrevio.lorrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrevio.lorrevio.R;
import com.lorrevio.lorrevio.utils.BorderBackgroundImageView;
import com.lorrevio.lorrevio.utils.BorderBackgroundTextView;
import com.lorrevio.lorrevio.utils.ImageViewButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * The whole set of references is built in one pass and is immutable afterward. Holding a binding
 * keeps the entire player view tree reachable, so a caller that outlives the layout should drop
 * it.
 */
public final class PlayerViewBinding implements ViewBinding {
  /**
   * The root of the inflated layout. getRoot returns it, and it is the same object that the
   * playerView field exposes.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field that follows, this is assigned once in the constructor from a lookup
   * in bind that succeeded, so it is never null while the binding exists.
   */
  @NonNull
  public final MaterialButton aTempoButton;

  @NonNull
  public final MaterialTextView blendButton;

  @NonNull
  public final ImageView bluetoothImage;

  @NonNull
  public final RelativeLayout bottomContolsBackground;

  @NonNull
  public final TextView composer;

  @NonNull
  public final LinearLayout controlsBackground;

  @NonNull
  public final RelativeLayout countdownTimerLayout;

  @NonNull
  public final TextView countdownValueText;

  @NonNull
  public final TextView customVersionTitle;

  @NonNull
  public final ImageView downArrowImage;

  @NonNull
  public final ImageView downArrowSelectedImage;

  @NonNull
  public final MaterialButton editClearAllButton;

  @NonNull
  public final LinearLayout editControlsBackground;

  @NonNull
  public final BorderBackgroundImageView editControlsImage;

  @NonNull
  public final ImageView editCutImage;

  /**
   * This field is typed as plain View, so any view class carrying this id is accepted. The same
   * holds for leftMarker and rightMarker.
   */
  @NonNull
  public final View editLine;

  @NonNull
  public final ImageView editLoopImage;

  @NonNull
  public final ImageView editMarkImage;

  @NonNull
  public final ImageViewButton fastFormwardImage;

  @NonNull
  public final ImageView fermataGlowImage;

  @NonNull
  public final ImageView fermataImage;

  @NonNull
  public final TextView greaterWork;

  @NonNull
  public final TextView keySignatureLabel;

  @NonNull
  public final View leftMarker;

  @NonNull
  public final SeekBar melodyBlendSlider;

  @NonNull
  public final MaterialTextView melodyButton;

  @NonNull
  public final BorderBackgroundImageView melodyControlsImage;

  @NonNull
  public final ImageView melodyNoteImage;

  @NonNull
  public final LinearLayout melodySliderBackground;

  @NonNull
  public final BorderBackgroundImageView metronomeButton;

  /**
   * minus8vaButton, plus8vaButton and zero8vaButton share the BorderBackgroundTextView type and
   * are looked up independently; each one is required.
   */
  @NonNull
  public final BorderBackgroundTextView minus8vaButton;

  @NonNull
  public final GridLayout multipartBackground;

  @NonNull
  public final ImageViewButton nextMarkerImage;

  @NonNull
  public final ImageView octaveGlowImage;

  @NonNull
  public final RelativeLayout octavesBackground;

  @NonNull
  public final ImageView optionsImage;

  @NonNull
  public final TextView playDelayText;

  @NonNull
  public final ImageView playGlowImage;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView playerKeySignatureImage;

  /**
   * This field needs no lookup: bind fills it by casting the root itself. It is therefore
   * identical to rootView and to the result of getRoot.
   */
  @NonNull
  public final RelativeLayout playerView;

  @NonNull
  public final BorderBackgroundTextView plus8vaButton;

  @NonNull
  public final ImageViewButton prevMarkerImage;

  @NonNull
  public final ImageViewButton rewindImage;

  @NonNull
  public final View rightMarker;

  @NonNull
  public final RelativeLayout songPositionBackground;

  @NonNull
  public final TextView songPositionCurrentTime;

  @NonNull
  public final TextView songPositionRemainingTime;

  @NonNull
  public final SeekBar songPositionSlider;

  @NonNull
  public final TextView songTitle;

  @NonNull
  public final RelativeLayout songTitleBackground;

  /**
   * The Space is bound like any other view, so deleting it from the layout makes bind fail even
   * though it draws nothing.
   */
  @NonNull
  public final Space spaceBelowComposer;

  @NonNull
  public final MaterialButton tempoButton;

  @NonNull
  public final RelativeLayout tempoContolsBackground;

  @NonNull
  public final MaterialButton tempoPctButton;

  @NonNull
  public final SeekBar tempoSlider;

  @NonNull
  public final BorderBackgroundImageView timerButton;

  @NonNull
  public final ImageView upArrowImage;

  @NonNull
  public final ImageView upArrowSelectedImage;

  @NonNull
  public final BorderBackgroundTextView zero8vaButton;

  /**
   * The constructor is private, so the only way in is bind, which guarantees that none of these
   * arguments is null. The argument order must match the call in bind exactly, because several
   * neighbouring parameters share a type and a swap would still compile.
   */
  private PlayerViewBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton aTempoButton,
      @NonNull MaterialTextView blendButton, @NonNull ImageView bluetoothImage,
      @NonNull RelativeLayout bottomContolsBackground, @NonNull TextView composer,
      @NonNull LinearLayout controlsBackground, @NonNull RelativeLayout countdownTimerLayout,
      @NonNull TextView countdownValueText, @NonNull TextView customVersionTitle,
      @NonNull ImageView downArrowImage, @NonNull ImageView downArrowSelectedImage,
      @NonNull MaterialButton editClearAllButton, @NonNull LinearLayout editControlsBackground,
      @NonNull BorderBackgroundImageView editControlsImage, @NonNull ImageView editCutImage,
      @NonNull View editLine, @NonNull ImageView editLoopImage, @NonNull ImageView editMarkImage,
      @NonNull ImageViewButton fastFormwardImage, @NonNull ImageView fermataGlowImage,
      @NonNull ImageView fermataImage, @NonNull TextView greaterWork,
      @NonNull TextView keySignatureLabel, @NonNull View leftMarker,
      @NonNull SeekBar melodyBlendSlider, @NonNull MaterialTextView melodyButton,
      @NonNull BorderBackgroundImageView melodyControlsImage, @NonNull ImageView melodyNoteImage,
      @NonNull LinearLayout melodySliderBackground,
      @NonNull BorderBackgroundImageView metronomeButton,
      @NonNull BorderBackgroundTextView minus8vaButton, @NonNull GridLayout multipartBackground,
      @NonNull ImageViewButton nextMarkerImage, @NonNull ImageView octaveGlowImage,
      @NonNull RelativeLayout octavesBackground, @NonNull ImageView optionsImage,
      @NonNull TextView playDelayText, @NonNull ImageView playGlowImage,
      @NonNull ImageView playImage, @NonNull ImageView playerKeySignatureImage,
      @NonNull RelativeLayout playerView, @NonNull BorderBackgroundTextView plus8vaButton,
      @NonNull ImageViewButton prevMarkerImage, @NonNull ImageViewButton rewindImage,
      @NonNull View rightMarker, @NonNull RelativeLayout songPositionBackground,
      @NonNull TextView songPositionCurrentTime, @NonNull TextView songPositionRemainingTime,
      @NonNull SeekBar songPositionSlider, @NonNull TextView songTitle,
      @NonNull RelativeLayout songTitleBackground, @NonNull Space spaceBelowComposer,
      @NonNull MaterialButton tempoButton, @NonNull RelativeLayout tempoContolsBackground,
      @NonNull MaterialButton tempoPctButton, @NonNull SeekBar tempoSlider,
      @NonNull BorderBackgroundImageView timerButton, @NonNull ImageView upArrowImage,
      @NonNull ImageView upArrowSelectedImage, @NonNull BorderBackgroundTextView zero8vaButton) {
    // These are plain reference assignments with no copying or validation; the views stay owned by
    // the layout tree.
    this.rootView = rootView;
    this.aTempoButton = aTempoButton;
    this.blendButton = blendButton;
    this.bluetoothImage = bluetoothImage;
    this.bottomContolsBackground = bottomContolsBackground;
    this.composer = composer;
    this.controlsBackground = controlsBackground;
    this.countdownTimerLayout = countdownTimerLayout;
    this.countdownValueText = countdownValueText;
    this.customVersionTitle = customVersionTitle;
    this.downArrowImage = downArrowImage;
    this.downArrowSelectedImage = downArrowSelectedImage;
    this.editClearAllButton = editClearAllButton;
    this.editControlsBackground = editControlsBackground;
    this.editControlsImage = editControlsImage;
    this.editCutImage = editCutImage;
    this.editLine = editLine;
    this.editLoopImage = editLoopImage;
    this.editMarkImage = editMarkImage;
    this.fastFormwardImage = fastFormwardImage;
    this.fermataGlowImage = fermataGlowImage;
    this.fermataImage = fermataImage;
    this.greaterWork = greaterWork;
    this.keySignatureLabel = keySignatureLabel;
    this.leftMarker = leftMarker;
    this.melodyBlendSlider = melodyBlendSlider;
    this.melodyButton = melodyButton;
    this.melodyControlsImage = melodyControlsImage;
    this.melodyNoteImage = melodyNoteImage;
    this.melodySliderBackground = melodySliderBackground;
    this.metronomeButton = metronomeButton;
    this.minus8vaButton = minus8vaButton;
    this.multipartBackground = multipartBackground;
    this.nextMarkerImage = nextMarkerImage;
    this.octaveGlowImage = octaveGlowImage;
    this.octavesBackground = octavesBackground;
    this.optionsImage = optionsImage;
    this.playDelayText = playDelayText;
    this.playGlowImage = playGlowImage;
    this.playImage = playImage;
    this.playerKeySignatureImage = playerKeySignatureImage;
    this.playerView = playerView;
    this.plus8vaButton = plus8vaButton;
    this.prevMarkerImage = prevMarkerImage;
    this.rewindImage = rewindImage;
    this.rightMarker = rightMarker;
    this.songPositionBackground = songPositionBackground;
    this.songPositionCurrentTime = songPositionCurrentTime;
    this.songPositionRemainingTime = songPositionRemainingTime;
    this.songPositionSlider = songPositionSlider;
    this.songTitle = songTitle;
    this.songTitleBackground = songTitleBackground;
    this.spaceBelowComposer = spaceBelowComposer;
    this.tempoButton = tempoButton;
    this.tempoContolsBackground = tempoContolsBackground;
    this.tempoPctButton = tempoPctButton;
    this.tempoSlider = tempoSlider;
    this.timerButton = timerButton;
    this.upArrowImage = upArrowImage;
    this.upArrowSelectedImage = upArrowSelectedImage;
    this.zero8vaButton = zero8vaButton;
  }

  /**
   * This satisfies ViewBinding with the narrower RelativeLayout return type. Callers typically
   * pass the result to setContentView or return it as a fragment's view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A convenience overload for a layout with no parent. The root is inflated without layout params
   * from any container, and nothing is attached.
   */
  @NonNull
  public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the player layout and binds it. When attachToParent is true, parent must be non-null,
   * because addView is then called on it directly.
   */
  @NonNull
  public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller wants attachment. With true,
    // LayoutInflater would return the parent instead of the layout root, and bind would then
    // search the wrong view. Passing parent still lets the inflater build layout params for the
    // root.
    View root = inflater.inflate(R.layout.player_view, parent, false);
    // Attachment happens by hand, after inflation, so the same root object is both added to parent
    // and bound.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing view throws only once the root is already
    // in parent.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView in a fixed order. It returns a fully populated
   * binding, or throws on the first id that cannot be found. rootView must itself be a
   * RelativeLayout, because it is cast to one.
   */
  @NonNull
  public static PlayerViewBinding bind(@NonNull View rootView) {
    // This holds the id currently being looked up. It is declared outside the labeled block so
    // that the error path after the block can still read whichever id failed.
    int id;
    // Every failed lookup breaks out of this block, skipping the constructor call and falling
    // through to the exception below. The return at the end of the block is the only way to leave
    // bind normally.
    missingId: {
      // The id is stored before each lookup rather than after it. If that lookup returns null, id
      // already names the culprit. For example, a layout lacking the aTempo button leaves id equal
      // to R.id.aTempo_button when the break happens.
      id = R.id.aTempo_button;
      // findChildViewById searches below rootView and returns null when nothing has this id. The
      // result is assigned straight to the declared type, so a view of another class under this id
      // fails with a ClassCastException instead of the missing-id error.
      MaterialButton aTempoButton = ViewBindings.findChildViewById(rootView, id);
      // Checks stop at the first absence. Later ids are never looked up, so only one missing view
      // is reported per failure, even if several are gone.
      if (aTempoButton == null) {
        break missingId;
      }

      id = R.id.blend_button;
      MaterialTextView blendButton = ViewBindings.findChildViewById(rootView, id);
      if (blendButton == null) {
        break missingId;
      }

      id = R.id.bluetooth_image;
      ImageView bluetoothImage = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothImage == null) {
        break missingId;
      }

      id = R.id.bottomContolsBackground;
      RelativeLayout bottomContolsBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomContolsBackground == null) {
        break missingId;
      }

      id = R.id.composer;
      TextView composer = ViewBindings.findChildViewById(rootView, id);
      if (composer == null) {
        break missingId;
      }

      id = R.id.controlsBackground;
      LinearLayout controlsBackground = ViewBindings.findChildViewById(rootView, id);
      if (controlsBackground == null) {
        break missingId;
      }

      id = R.id.countdown_timer_layout;
      RelativeLayout countdownTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimerLayout == null) {
        break missingId;
      }

      id = R.id.countdown_value_text;
      TextView countdownValueText = ViewBindings.findChildViewById(rootView, id);
      if (countdownValueText == null) {
        break missingId;
      }

      id = R.id.custom_version_title;
      TextView customVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (customVersionTitle == null) {
        break missingId;
      }

      id = R.id.down_arrow_image;
      ImageView downArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (downArrowImage == null) {
        break missingId;
      }

      id = R.id.down_arrow_selected_image;
      ImageView downArrowSelectedImage = ViewBindings.findChildViewById(rootView, id);
      if (downArrowSelectedImage == null) {
        break missingId;
      }

      id = R.id.edit_clear_all_button;
      MaterialButton editClearAllButton = ViewBindings.findChildViewById(rootView, id);
      if (editClearAllButton == null) {
        break missingId;
      }

      id = R.id.editControlsBackground;
      LinearLayout editControlsBackground = ViewBindings.findChildViewById(rootView, id);
      if (editControlsBackground == null) {
        break missingId;
      }

      id = R.id.edit_controls_image;
      BorderBackgroundImageView editControlsImage = ViewBindings.findChildViewById(rootView, id);
      if (editControlsImage == null) {
        break missingId;
      }

      id = R.id.edit_cut_image;
      ImageView editCutImage = ViewBindings.findChildViewById(rootView, id);
      if (editCutImage == null) {
        break missingId;
      }

      id = R.id.edit_line;
      View editLine = ViewBindings.findChildViewById(rootView, id);
      if (editLine == null) {
        break missingId;
      }

      id = R.id.edit_loop_image;
      ImageView editLoopImage = ViewBindings.findChildViewById(rootView, id);
      if (editLoopImage == null) {
        break missingId;
      }

      id = R.id.edit_mark_image;
      ImageView editMarkImage = ViewBindings.findChildViewById(rootView, id);
      if (editMarkImage == null) {
        break missingId;
      }

      id = R.id.fast_formward_image;
      ImageViewButton fastFormwardImage = ViewBindings.findChildViewById(rootView, id);
      if (fastFormwardImage == null) {
        break missingId;
      }

      id = R.id.fermata_glow_image;
      ImageView fermataGlowImage = ViewBindings.findChildViewById(rootView, id);
      if (fermataGlowImage == null) {
        break missingId;
      }

      id = R.id.fermata_image;
      ImageView fermataImage = ViewBindings.findChildViewById(rootView, id);
      if (fermataImage == null) {
        break missingId;
      }

      id = R.id.greaterWork;
      TextView greaterWork = ViewBindings.findChildViewById(rootView, id);
      if (greaterWork == null) {
        break missingId;
      }

      id = R.id.key_signature_label;
      TextView keySignatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (keySignatureLabel == null) {
        break missingId;
      }

      id = R.id.left_marker;
      View leftMarker = ViewBindings.findChildViewById(rootView, id);
      if (leftMarker == null) {
        break missingId;
      }

      id = R.id.melodyBlendSlider;
      SeekBar melodyBlendSlider = ViewBindings.findChildViewById(rootView, id);
      if (melodyBlendSlider == null) {
        break missingId;
      }

      id = R.id.melody_button;
      MaterialTextView melodyButton = ViewBindings.findChildViewById(rootView, id);
      if (melodyButton == null) {
        break missingId;
      }

      id = R.id.melody_controls_image;
      BorderBackgroundImageView melodyControlsImage = ViewBindings.findChildViewById(rootView, id);
      if (melodyControlsImage == null) {
        break missingId;
      }

      id = R.id.melody_note_image;
      ImageView melodyNoteImage = ViewBindings.findChildViewById(rootView, id);
      if (melodyNoteImage == null) {
        break missingId;
      }

      id = R.id.melodySliderBackground;
      LinearLayout melodySliderBackground = ViewBindings.findChildViewById(rootView, id);
      if (melodySliderBackground == null) {
        break missingId;
      }

      id = R.id.metronome_button;
      BorderBackgroundImageView metronomeButton = ViewBindings.findChildViewById(rootView, id);
      if (metronomeButton == null) {
        break missingId;
      }

      id = R.id.minus_8va_button;
      BorderBackgroundTextView minus8vaButton = ViewBindings.findChildViewById(rootView, id);
      if (minus8vaButton == null) {
        break missingId;
      }

      id = R.id.multipartBackground;
      GridLayout multipartBackground = ViewBindings.findChildViewById(rootView, id);
      if (multipartBackground == null) {
        break missingId;
      }

      id = R.id.next_marker_image;
      ImageViewButton nextMarkerImage = ViewBindings.findChildViewById(rootView, id);
      if (nextMarkerImage == null) {
        break missingId;
      }

      id = R.id.octave_glow_image;
      ImageView octaveGlowImage = ViewBindings.findChildViewById(rootView, id);
      if (octaveGlowImage == null) {
        break missingId;
      }

      id = R.id.octavesBackground;
      RelativeLayout octavesBackground = ViewBindings.findChildViewById(rootView, id);
      if (octavesBackground == null) {
        break missingId;
      }

      id = R.id.options_image;
      ImageView optionsImage = ViewBindings.findChildViewById(rootView, id);
      if (optionsImage == null) {
        break missingId;
      }

      id = R.id.play_delay_text;
      TextView playDelayText = ViewBindings.findChildViewById(rootView, id);
      if (playDelayText == null) {
        break missingId;
      }

      id = R.id.play_glow_image;
      ImageView playGlowImage = ViewBindings.findChildViewById(rootView, id);
      if (playGlowImage == null) {
        break missingId;
      }

      id = R.id.play_image;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.player_key_signature_image;
      ImageView playerKeySignatureImage = ViewBindings.findChildViewById(rootView, id);
      if (playerKeySignatureImage == null) {
        break missingId;
      }

      // The root is not searched for; it is reused as the playerView field. A root that is not a
      // RelativeLayout throws ClassCastException here, before any of the lookups that follow it.
      RelativeLayout playerView = (RelativeLayout) rootView;

      id = R.id.plus_8va_button;
      BorderBackgroundTextView plus8vaButton = ViewBindings.findChildViewById(rootView, id);
      if (plus8vaButton == null) {
        break missingId;
      }

      id = R.id.prev_marker_image;
      ImageViewButton prevMarkerImage = ViewBindings.findChildViewById(rootView, id);
      if (prevMarkerImage == null) {
        break missingId;
      }

      id = R.id.rewind_image;
      ImageViewButton rewindImage = ViewBindings.findChildViewById(rootView, id);
      if (rewindImage == null) {
        break missingId;
      }

      id = R.id.right_marker;
      View rightMarker = ViewBindings.findChildViewById(rootView, id);
      if (rightMarker == null) {
        break missingId;
      }

      id = R.id.songPositionBackground;
      RelativeLayout songPositionBackground = ViewBindings.findChildViewById(rootView, id);
      if (songPositionBackground == null) {
        break missingId;
      }

      id = R.id.songPositionCurrentTime;
      TextView songPositionCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (songPositionCurrentTime == null) {
        break missingId;
      }

      id = R.id.songPositionRemainingTime;
      TextView songPositionRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (songPositionRemainingTime == null) {
        break missingId;
      }

      id = R.id.songPositionSlider;
      SeekBar songPositionSlider = ViewBindings.findChildViewById(rootView, id);
      if (songPositionSlider == null) {
        break missingId;
      }

      id = R.id.songTitle;
      TextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      id = R.id.songTitleBackground;
      RelativeLayout songTitleBackground = ViewBindings.findChildViewById(rootView, id);
      if (songTitleBackground == null) {
        break missingId;
      }

      id = R.id.spaceBelowComposer;
      Space spaceBelowComposer = ViewBindings.findChildViewById(rootView, id);
      if (spaceBelowComposer == null) {
        break missingId;
      }

      id = R.id.tempo_button;
      MaterialButton tempoButton = ViewBindings.findChildViewById(rootView, id);
      if (tempoButton == null) {
        break missingId;
      }

      id = R.id.tempoContolsBackground;
      RelativeLayout tempoContolsBackground = ViewBindings.findChildViewById(rootView, id);
      if (tempoContolsBackground == null) {
        break missingId;
      }

      id = R.id.tempo_pct_button;
      MaterialButton tempoPctButton = ViewBindings.findChildViewById(rootView, id);
      if (tempoPctButton == null) {
        break missingId;
      }

      id = R.id.tempoSlider;
      SeekBar tempoSlider = ViewBindings.findChildViewById(rootView, id);
      if (tempoSlider == null) {
        break missingId;
      }

      id = R.id.timer_button;
      BorderBackgroundImageView timerButton = ViewBindings.findChildViewById(rootView, id);
      if (timerButton == null) {
        break missingId;
      }

      id = R.id.up_arrow_image;
      ImageView upArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (upArrowImage == null) {
        break missingId;
      }

      id = R.id.up_arrow_selected_image;
      ImageView upArrowSelectedImage = ViewBindings.findChildViewById(rootView, id);
      if (upArrowSelectedImage == null) {
        break missingId;
      }

      // This is the last required lookup. Once it succeeds, every local in the block is non-null
      // and the constructor can run.
      id = R.id.zero_8va_button;
      BorderBackgroundTextView zero8vaButton = ViewBindings.findChildViewById(rootView, id);
      if (zero8vaButton == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and playerView refer to the
      // same object. The arguments follow the constructor's parameter order exactly.
      return new PlayerViewBinding((RelativeLayout) rootView, aTempoButton, blendButton,
          bluetoothImage, bottomContolsBackground, composer, controlsBackground,
          countdownTimerLayout, countdownValueText, customVersionTitle, downArrowImage,
          downArrowSelectedImage, editClearAllButton, editControlsBackground, editControlsImage,
          editCutImage, editLine, editLoopImage, editMarkImage, fastFormwardImage,
          fermataGlowImage, fermataImage, greaterWork, keySignatureLabel, leftMarker, melodyBlendSlider,
          melodyButton, melodyControlsImage, melodyNoteImage, melodySliderBackground,
          metronomeButton, minus8vaButton, multipartBackground, nextMarkerImage, octaveGlowImage,
          octavesBackground, optionsImage, playDelayText, playGlowImage, playImage,
          playerKeySignatureImage, playerView, plus8vaButton, prevMarkerImage, rewindImage,
          rightMarker, songPositionBackground, songPositionCurrentTime, songPositionRemainingTime,
          songPositionSlider, songTitle, songTitleBackground, spaceBelowComposer, tempoButton,
          tempoContolsBackground, tempoPctButton, tempoSlider, timerButton, upArrowImage,
          upArrowSelectedImage, zero8vaButton);
    }
    // This is reached only through a break, with id still set to the lookup that returned null.
    // getResourceName turns the numeric id into its full package:type/entry name, for example one
    // ending in id/tempoSlider. That makes the message readable without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is thrown to the caller of bind, or of inflate, which calls it. No
    // partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
