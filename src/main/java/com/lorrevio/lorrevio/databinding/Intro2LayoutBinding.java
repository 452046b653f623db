/*
 * Binds the intro_2_layout layout, with the same eight children, ids, types and lookup order as
 * Intro2Binding: three description TextViews, two images, a title, and previous and next
 * MaterialButtons under a RelativeLayout root. inflate creates the tree from intro_2_layout and
 * hands it to bind, and bind checks every id before building the object, so all public fields are
 * non-null. Because the ids coincide, either class's bind accepts a tree from either layout,
 * provided the root and child types match.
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

public final class Intro2LayoutBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot, typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView introPlaylistText;

    @NonNull
    public final TextView introSearchText;

    @NonNull
    public final TextView introSortText;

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

    /**
     * Private; only bind creates instances, after confirming that every view exists.
     */
    private Intro2LayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView introPlaylistText, @NonNull TextView introSearchText,
            @NonNull TextView introSortText, @NonNull MaterialButton nextButton,
            @NonNull MaterialButton prevButton, @NonNull ImageView searchIntroImage,
            @NonNull ImageView sortIntroImage, @NonNull TextView titleText) {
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
    public static Intro2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation, with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Intro2LayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, so the returned view is this layout's root. The
        // parent, if any, only shapes its layout params.
        View root = inflater.inflate(R.layout.intro_2_layout, parent, false);
        // Attaching is manual and needs a non-null parent whenever the flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Intro2LayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each failed lookup leaves id on the missing view and breaks past the return. If
        // title_text is the only absent child, the first seven lookups succeed and the message
        // names title_text, the last id checked.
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

            // The cast to RelativeLayout is made after all children are found, so a different root
            // type throws ClassCastException instead of the missing-view error.
            return new Intro2LayoutBinding((RelativeLayout) rootView, introPlaylistText,
                    introSearchText, introSortText, nextButton, prevButton, searchIntroImage,
                    sortIntroImage, titleText);
        }
        // Turns the id into its resource name so the exception says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
