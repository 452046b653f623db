/*
 * Binds an inflated info_view_using tree, a LinearLayout root holding a title TextView and a text
 * TextView. inflate builds the tree and calls bind, and bind returns a binding only when both
 * children are present.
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

public final class InfoViewUsingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView infoSubUsingText;

    @NonNull
    public final TextView infoSubUsingTitle;

    private InfoViewUsingBinding(@NonNull LinearLayout rootView, @NonNull TextView infoSubUsingText,
            @NonNull TextView infoSubUsingTitle) {
        this.rootView = rootView;
        this.infoSubUsingText = infoSubUsingText;
        this.infoSubUsingTitle = infoSubUsingTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoViewUsingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoViewUsingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater. The parent only contributes layout params,
        // and attaching happens in the next step, which needs a non-null parent.
        View root = inflater.inflate(R.layout.info_view_using, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoViewUsingBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The text view is looked up before the title. The first lookup that returns null breaks
        // here with id naming that view, so if both are missing only info_sub_using_text is
        // reported.
        missingId: {
            id = R.id.info_sub_using_text;
            TextView infoSubUsingText = ViewBindings.findChildViewById(rootView, id);
            if (infoSubUsingText == null) {
                break missingId;
            }

            id = R.id.info_sub_using_title;
            TextView infoSubUsingTitle = ViewBindings.findChildViewById(rootView, id);
            if (infoSubUsingTitle == null) {
                break missingId;
            }

            return new InfoViewUsingBinding((LinearLayout) rootView, infoSubUsingText,
                    infoSubUsingTitle);
        }
        // Converts the failing id to its resource name and reports it through
        // NullPointerException; a partial binding is never returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
