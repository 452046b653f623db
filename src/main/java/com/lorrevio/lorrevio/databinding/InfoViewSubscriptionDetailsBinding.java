/*
 * Wraps an inflated info_view_subscription_details tree whose root must be a LinearLayout, and
 * exposes its seven TextViews as non-null fields. Callers either go through inflate, which builds
 * the tree and hands it to bind, or call bind on a tree that already exists. bind checks every
 * child id in a fixed order and constructs the object only once all are found, so no public field
 * is ever null. A missing child stops binding with an exception that names the first absent id.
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

public final class InfoViewSubscriptionDetailsBinding implements ViewBinding {
    /**
     * The root of the bound tree, kept private and handed out by getRoot already typed as
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView infoSubDetailsAppinfo;

    @NonNull
    public final TextView infoSubDetailsManage;

    @NonNull
    public final TextView infoSubDetailsRefresh;

    @NonNull
    public final TextView infoSubDetailsRenew;

    @NonNull
    public final TextView infoSubDetailsTerm;

    @NonNull
    public final TextView infoSubDetailsTitle;

    @NonNull
    public final TextView infoSubDetailsType;

    /**
     * Private, so instances come only from bind, which passes views it has already checked for
     * null.
     */
    private InfoViewSubscriptionDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView infoSubDetailsAppinfo, @NonNull TextView infoSubDetailsManage,
            @NonNull TextView infoSubDetailsRefresh, @NonNull TextView infoSubDetailsRenew,
            @NonNull TextView infoSubDetailsTerm, @NonNull TextView infoSubDetailsTitle,
            @NonNull TextView infoSubDetailsType) {
        this.rootView = rootView;
        this.infoSubDetailsAppinfo = infoSubDetailsAppinfo;
        this.infoSubDetailsManage = infoSubDetailsManage;
        this.infoSubDetailsRefresh = infoSubDetailsRefresh;
        this.infoSubDetailsRenew = infoSubDetailsRenew;
        this.infoSubDetailsTerm = infoSubDetailsTerm;
        this.infoSubDetailsTitle = infoSubDetailsTitle;
        this.infoSubDetailsType = infoSubDetailsType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false): the tree is built detached from any container.
     */
    @NonNull
    public static InfoViewSubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoViewSubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. The parent, if given, only supplies layout
        // params for the root, so the returned view is the layout root that bind expects.
        View root = inflater.inflate(R.layout.info_view_subscription_details, parent, false);
        // When attachToParent is true the parent must be non-null, because parent.addView is
        // called directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view with the seven ids beneath it. The root itself must be a LinearLayout, or
     * the cast at construction throws ClassCastException after all lookups have succeeded.
     */
    @NonNull
    public static InfoViewSubscriptionDetailsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Breaking out of this block skips the return and falls to the error path, with id still
        // holding the id just looked up. For example, if appinfo is found but manage is not, id
        // equals R.id.info_sub_details_manage at the break, so the message names that view and the
        // later views are never searched.
        missingId: {
            id = R.id.info_sub_details_appinfo;
            TextView infoSubDetailsAppinfo = ViewBindings.findChildViewById(rootView, id);
            if (infoSubDetailsAppinfo == null) {
                break missingId;
            }

            id = R.id.info_sub_details_manage;
            TextView infoSubDetailsManage = ViewBindings.findChildViewById(rootView, id);
            if (infoSubDetailsManage == null) {
                break missingId;
            }

            id = R.id.info_sub_details_refresh;
            TextView infoSubDetailsRefresh = ViewBindings.findChildViewById(rootView, id);
            if (infoSubDetailsRefresh == null) {
                break missingId;
            }

            id = R.id.info_sub_details_renew;
            TextView infoSubDetailsRenew = ViewBindings.findChildViewById(rootView, id);
            if (infoSubDetailsRenew == null) {
                break missingId;
            }

            id = R.id.info_sub_details_term;
            TextView infoSubDetailsTerm = ViewBindings.findChildViewById(rootView, id);
            if (infoSubDetailsTerm == null) {
                break missingId;
            }

            id = R.id.info_sub_details_title;
            TextView infoSubDetailsTitle = ViewBindings.findChildViewById(rootView, id);
            if (infoSubDetailsTitle == null) {
                break missingId;
            }

            id = R.id.info_sub_details_type;
            TextView infoSubDetailsType = ViewBindings.findChildViewById(rootView, id);
            if (infoSubDetailsType == null) {
                break missingId;
            }

            return new InfoViewSubscriptionDetailsBinding((LinearLayout) rootView,
                    infoSubDetailsAppinfo, infoSubDetailsManage, infoSubDetailsRefresh,
                    infoSubDetailsRenew, infoSubDetailsTerm, infoSubDetailsTitle,
                    infoSubDetailsType);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
