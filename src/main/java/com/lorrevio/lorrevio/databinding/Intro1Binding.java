/*
 * Binds the intro_1 layout: a RelativeLayout root with paired image and text views for fermata,
 * markers, melody, tempo and transposition, plus a title and a next button. inflate builds the
 * tree and passes it to bind, which looks up all thirteen children in a fixed order before
 * constructing the binding, so each public field is non-null once an instance exists. The tempo
 * entry has two required images, the slider and its thumb. Any absent child stops binding with an
 * exception that names it.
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

public final class Intro1Binding implements ViewBinding {
    /**
     * Private root, returned by getRoot typed as RelativeLayout so callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView introFermataImage;

    @NonNull
    public final TextView introFermataText;

    @NonNull
    public final ImageView introMarkersImage;

    @NonNull
    public final TextView introMarkersText;

    @NonNull
    public final ImageView introMelodyImage;

    @NonNull
    public final TextView introMelodyText;

    @NonNull
    public final ImageView introTempoSliderImage;

    @NonNull
    public final ImageView introTempoSliderThumbImage;

    @NonNull
    public final TextView introTempoText;

    @NonNull
    public final ImageView introTranspositionImage;

    @NonNull
    public final TextView introTranspositionText;

    /**
     * Typed as MaterialButton, so the view under next_button must be a MaterialButton or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final MaterialButton nextButton;

    @NonNull
    public final TextView titleText;

    /**
     * Private; bind is the only caller and passes views it has already checked for null.
     */
    private Intro1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView introFermataImage,
            @NonNull TextView introFermataText, @NonNull ImageView introMarkersImage,
            @NonNull TextView introMarkersText, @NonNull ImageView introMelodyImage,
            @NonNull TextView introMelodyText, @NonNull ImageView introTempoSliderImage,
            @NonNull ImageView introTempoSliderThumbImage, @NonNull TextView introTempoText,
            @NonNull ImageView introTranspositionImage, @NonNull TextView introTranspositionText,
            @NonNull MaterialButton nextButton, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.introFermataImage = introFermataImage;
        this.introFermataText = introFermataText;
        this.introMarkersImage = introMarkersImage;
        this.introMarkersText = introMarkersText;
        this.introMelodyImage = introMelodyImage;
        this.introMelodyText = introMelodyText;
        this.introTempoSliderImage = introTempoSliderImage;
        this.introTempoSliderThumbImage = introTempoSliderThumbImage;
        this.introTempoText = introTempoText;
        this.introTranspositionImage = introTranspositionImage;
        this.introTranspositionText = introTranspositionText;
        this.nextButton = nextButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Intro1Binding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree with no parent, so nothing is attached and no container supplies
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Intro1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false while still supplying parent lets the inflater derive layout params from
        // the parent without attaching. The inflater then returns the layout root rather than the
        // parent, which is the view bind needs. Attaching is done in the following step.
        View root = inflater.inflate(R.layout.intro_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on an existing tree, as long as every required id sits beneath rootView.
     */
    @NonNull
    public static Intro1Binding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run in field order, from the fermata image to title_text, and the first null
        // jumps past the return with id left on that view. If only intro_tempo_text is missing,
        // the nine views before it are found and id equals R.id.intro_tempo_text at the break. The
        // two transposition views, next_button and title_text are then never searched.
        missingId: {
            id = R.id.intro_fermata_image;
            ImageView introFermataImage = ViewBindings.findChildViewById(rootView, id);
            if (introFermataImage == null) {
                break missingId;
            }

            id = R.id.intro_fermata_text;
            TextView introFermataText = ViewBindings.findChildViewById(rootView, id);
            if (introFermataText == null) {
                break missingId;
            }

            id = R.id.intro_markers_image;
            ImageView introMarkersImage = ViewBindings.findChildViewById(rootView, id);
            if (introMarkersImage == null) {
                break missingId;
            }

            id = R.id.intro_markers_text;
            TextView introMarkersText = ViewBindings.findChildViewById(rootView, id);
            if (introMarkersText == null) {
                break missingId;
            }

            id = R.id.intro_melody_image;
            ImageView introMelodyImage = ViewBindings.findChildViewById(rootView, id);
            if (introMelodyImage == null) {
                break missingId;
            }

            id = R.id.intro_melody_text;
            TextView introMelodyText = ViewBindings.findChildViewById(rootView, id);
            if (introMelodyText == null) {
                break missingId;
            }

            id = R.id.intro_tempo_slider_image;
            ImageView introTempoSliderImage = ViewBindings.findChildViewById(rootView, id);
            if (introTempoSliderImage == null) {
                break missingId;
            }

            id = R.id.intro_tempo_slider_thumb_image;
            // The thumb image is required separately from the slider image, so a layout that lacks
            // the thumb id fails here.
            ImageView introTempoSliderThumbImage = ViewBindings.findChildViewById(rootView, id);
            if (introTempoSliderThumbImage == null) {
                break missingId;
            }

            id = R.id.intro_tempo_text;
            TextView introTempoText = ViewBindings.findChildViewById(rootView, id);
            if (introTempoText == null) {
                break missingId;
            }

            id = R.id.intro_transposition_image;
            ImageView introTranspositionImage = ViewBindings.findChildViewById(rootView, id);
            if (introTranspositionImage == null) {
                break missingId;
            }

            id = R.id.intro_transposition_text;
            TextView introTranspositionText = ViewBindings.findChildViewById(rootView, id);
            if (introTranspositionText == null) {
                break missingId;
            }

            id = R.id.next_button;
            MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after every child was found, so a wrong root type
            // surfaces as ClassCastException and not as a missing-id message.
            return new Intro1Binding((RelativeLayout) rootView, introFermataImage, introFermataText,
                    introMarkersImage, introMarkersText, introMelodyImage, introMelodyText,
                    introTempoSliderImage, introTempoSliderThumbImage, introTempoText,
                    introTranspositionImage, introTranspositionText, nextButton, titleText);
        }
        // The name lookup runs only on failure, so the success path does nothing but id searches.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
