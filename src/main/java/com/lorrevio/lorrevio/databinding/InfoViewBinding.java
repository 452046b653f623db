/*
 * Binds the info_view screen layout, a RelativeLayout root holding a back button, a frame, a
 * RecyclerView list, a title and a navbar. inflate builds the tree and passes its root to bind.
 * bind checks the five children in a fixed order and fails on the first one it cannot find. Fields
 * are final, so a binding always refers to the views found at bind time.
 */
package com.lorrevio.lorrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrevio.lorrevio.R;
import com.google.android.material.button.MaterialButton;

public final class InfoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final FrameLayout infoFrame;

  @NonNull
  public final RecyclerView infoList;

  @NonNull
  public final TextView infoTitle;

  /**
   * navbar is a RelativeLayout found below the root and is distinct from rootView, although both
   * have the same type.
   */
  @NonNull
  public final RelativeLayout navbar;

  private InfoViewBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton backButton,
      @NonNull FrameLayout infoFrame, @NonNull RecyclerView infoList, @NonNull TextView infoTitle,
      @NonNull RelativeLayout navbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.infoFrame = infoFrame;
    this.infoList = infoList;
    this.infoTitle = infoTitle;
    this.navbar = navbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's RelativeLayout root, which bind
    // casts. When attachToParent is true the root is added explicitly, so parent must not be null
    // then.
    View root = inflater.inflate(R.layout.info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run in the order back button, frame, list, title, navbar. id always holds the id
    // currently being checked, so the error names the first absent view. For example, a layout
    // lacking both info_list and navbar reports info_list.
    missingId: {
      id = R.id.back_button;
      // The lookup result is assigned to the declared type, so a view with this id that is not a
      // MaterialButton causes a ClassCastException rather than the missing-view error.
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.info_frame;
      FrameLayout infoFrame = ViewBindings.findChildViewById(rootView, id);
      if (infoFrame == null) {
        break missingId;
      }

      id = R.id.info_list;
      RecyclerView infoList = ViewBindings.findChildViewById(rootView, id);
      if (infoList == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.navbar;
      RelativeLayout navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeed. The root must be a RelativeLayout for
      // the cast to pass.
      return new InfoViewBinding((RelativeLayout) rootView, backButton, infoFrame, infoList,
          infoTitle, navbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
