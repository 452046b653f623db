/*
 * Binds the intro_3 layout: a RelativeLayout root with a title, texts for creating a custom
 * version and for sharing, a start_record image, and previous and next MaterialButtons. inflate
 * produces the tree and passes it to bind. bind resolves all six ids in order and constructs the
 * binding only when none is missing, so its public fields are never null.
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

public final class Intro3Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView createCustomVersionText;

    @NonNull
    public final MaterialButton nextButton;

    @NonNull
    public final MaterialButton prevButton;

    @NonNull
    public final TextView shareText;

    /**
     * The view under start_record must be an ImageView or a subclass, or bind fails with
     * ClassCastException.
     */
    @NonNull
    public final ImageView startRecord;

    @NonNull
    public final TextView titleText;

    private Intro3Binding(@NonNull RelativeLayout rootView,
            @NonNull TextView createCustomVersionText, @NonNull MaterialButton nextButton,
            @NonNull MaterialButton prevButton, @NonNull TextView shareText,
            @NonNull ImageView startRecord, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.createCustomVersionText = createCustomVersionText;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.shareText = shareText;
        this.startRecord = startRecord;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Intro3Binding inflate(@NonNull LayoutInflater inflater) {
        // Builds the tree detached, with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Intro3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the intro_3 root, which bind expects.
        // Attaching, if requested, follows and requires a non-null parent.
        View root = inflater.inflate(R.layout.intro_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Intro3Binding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run create_custom_version_text, next_button, prev_button, share_text,
        // start_record, then title_text. The first null breaks out with id on that view, so if
        // share_text and title_text are both missing, share_text is the one reported.
        missingId: {
            id = R.id.create_custom_version_text;
            TextView createCustomVersionText = ViewBindings.findChildViewById(rootView, id);
            if (createCustomVersionText == null) {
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

            id = R.id.share_text;
            TextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            id = R.id.start_record;
            ImageView startRecord = ViewBindings.findChildViewById(rootView, id);
            if (startRecord == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all six views were found; the root cast needs a RelativeLayout.
            return new Intro3Binding((RelativeLayout) rootView, createCustomVersionText, nextButton,
                    prevButton, shareText, startRecord, titleText);
        }
        // Reports the first missing view by resource name; a partial binding is never returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
