/*
 * Wraps the intro_container layout, whose root FrameLayout is also the only bound view, so bind
 * performs no child lookups and cannot fail on a missing id.
 */
package com.lorrevio.lorrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrevio.lorrevio.R;

public final class IntroContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout introContainer;

  private IntroContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout introContainer) {
    this.rootView = rootView;
    this.introContainer = introContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.intro_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroContainerBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts below and leave the non-null fields
    // holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // introContainer and rootView refer to the same FrameLayout, so views added to introContainer
    // sit directly under getRoot().
    FrameLayout introContainer = (FrameLayout) rootView;

    return new IntroContainerBinding((FrameLayout) rootView, introContainer);
  }
}
