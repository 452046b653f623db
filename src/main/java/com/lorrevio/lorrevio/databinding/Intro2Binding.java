/*
 * Binds the intro_2 layout: a RelativeLayout root with playlist, search and sort description
 * texts, two images, a title, and previous and next buttons. An instance is created only through
 * bind, reached directly or through inflate, and only when all eight children are found under the
 * root, so every public field is non-null. Its ids match those of Intro2LayoutBinding, but this
 * class inflates intro_2.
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

public final class Intro2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView introPlaylistText;

    @NonNull
    public final TextView introSearchText;

    @NonNull
    public final TextView introSortText;

    /**
     * Both next_button and prev_button must be MaterialButton instances in the bound tree. A plain
     * Button under either id makes bind throw ClassCastException.
     */
    @NonNull
    public final MaterialButton nextButton;

    @NonNull
    public final MaterialButton prevButton;

    @NonNull
    public final ImageView searchIntroImage;

    @NonNull
    public final ImageView sortIntroImage;

    @NonNull
    public final TextView titleText;

    private Intro2Binding(@NonNull RelativeLayout rootView, @NonNull TextView introPlaylistText,
            @NonNull TextView introSearchText, @NonNull TextView introSortText,
            @NonNull MaterialButton nextButton, @NonNull MaterialButton prevButton,
            @NonNull ImageView searchIntroImage, @NonNull ImageView sortIntroImage,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.introPlaylistText = introPlaylistText;
        this.introSearchText = introSearchText;
        this.introSortText = introSortText;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.searchIntroImage = searchIntroImage;
        this.sortIntroImage = sortIntroImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Intro2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, which leaves the caller to add getRoot() to a parent later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Intro2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout root itself rather than the
        // parent, and that root is what bind needs.
        View root = inflater.inflate(R.layout.intro_2, parent, false);
        // A true flag with a null parent fails at addView, so callers who ask for attachment must
        // pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Intro2Binding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Any null lookup breaks out with id pointing at that view. The order is playlist text,
        // search text, sort text, next, previous, search image, sort image, title. If both buttons
        // are missing, id is R.id.next_button at the break, so only the next button is reported.
        missingId: {
            id = R.id.intro_playlist_text;
            TextView introPlaylistText = ViewBindings.findChildViewById(rootView, id);
            if (introPlaylistText == null) {
                break missingId;
            }

            id = R.id.intro_search_text;
            TextView introSearchText = ViewBindings.findChildViewById(rootView, id);
            if (introSearchText == null) {
                break missingId;
            }

            id = R.id.intro_sort_text;
            TextView introSortText = ViewBindings.findChildViewById(rootView, id);
            if (introSortText == null) {
                break missingId;
            }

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

            id = R.id.search_intro_image;
            ImageView searchIntroImage = ViewBindings.findChildViewById(rootView, id);
            if (searchIntroImage == null) {
                break missingId;
            }

            id = R.id.sort_intro_image;
            ImageView sortIntroImage = ViewBindings.findChildViewById(rootView, id);
            if (sortIntroImage == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the cast requires the bound root to be
            // a RelativeLayout.
            return new Intro2Binding((RelativeLayout) rootView, introPlaylistText, introSearchText,
                    introSortText, nextButton, prevButton, searchIntroImage, sortIntroImage,
                    titleText);
        }
        // Builds the message from the resource name of the first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
