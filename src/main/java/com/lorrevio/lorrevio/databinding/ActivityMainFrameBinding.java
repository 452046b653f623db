/*
 * Inflates or wraps the activity_main_frame layout and exposes its fragment container and bottom
 * navigation view as typed fields. inflate never attaches during inflation; it adds the root to
 * the parent afterwards when asked, then delegates to bind. bind checks each required child in a
 * fixed order and throws on the first one that is missing. The root is also exposed as container.
 */
package com.lorrevio.lorrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrevio.lorrevio.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Typed as the Material BottomNavigationView, so the layout's nav_view must be that class or a
   * subclass.
   */
  @NonNull
  public final BottomNavigationView navView;

  private ActivityMainFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout fragmentContainer,
      @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.navView = navView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns this layout's root, which bind then casts and searches.
    View root = inflater.inflate(R.layout.activity_main_frame, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFrameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the container and is cast, not looked up; a non-ConstraintLayout root
      // fails here with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in a fixed order, so if both fragment_container and nav_view are missing, only
      // fragment_container is reported.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // id is overwritten before each lookup so that, on failure, it still names the view that
      // broke the chain.
      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityMainFrameBinding((ConstraintLayout) rootView, container, fragmentContainer,
          navView);
    }
    // Converts the failing numeric ID into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
