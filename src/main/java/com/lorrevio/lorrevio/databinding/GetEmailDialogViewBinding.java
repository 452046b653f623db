/*
 * Inflates or wraps the get_email_dialog_view layout and exposes its email input, icon, icon
 * background, content area, title and OK and cancel buttons as typed fields. inflate inflates
 * without attaching, adds the root to the parent when asked, then delegates to bind. bind looks up
 * seven children in a fixed order and throws on the first absent one, naming it by resource name.
 * Several IDs, such as cancel_button, ok_button and title_text, are shared with other layouts, but
 * each lookup searches only this root.
 */
package com.lorrevio.lorrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrevio.lorrevio.R;
import com.google.android.material.button.MaterialButton;

public final class GetEmailDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final LinearLayout contentArea;

  /**
   * A plain EditText; this binding only exposes it, and reading or checking the entered text is up
   * to the caller.
   */
  @NonNull
  public final EditText emailAddress;

  @NonNull
  public final RelativeLayout iconBackground;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final ImageView submitEmailLorrevioIcon;

  @NonNull
  public final TextView titleText;

  private GetEmailDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull LinearLayout contentArea,
      @NonNull EditText emailAddress, @NonNull RelativeLayout iconBackground,
      @NonNull MaterialButton okButton, @NonNull ImageView submitEmailLorrevioIcon,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.contentArea = contentArea;
    this.emailAddress = emailAddress;
    this.iconBackground = iconBackground;
    this.okButton = okButton;
    this.submitEmailLorrevioIcon = submitEmailLorrevioIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetEmailDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetEmailDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as this layout's LinearLayout root.
    View root = inflater.inflate(R.layout.get_email_dialog_view, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and a null parent then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetEmailDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block is used so that all seven lookups share one failure path, with id tracking
    // the last attempted ID.
    missingId: {
      // cancel_button is also used by the countdown dialog; the lookup is confined to this
      // rootView, so the shared ID picks up this layout's button.
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.content_area;
      LinearLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.email_address;
      EditText emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      // iconBackground uses camel case while neighbouring IDs use snake case, so it must match the
      // layout ID exactly.
      id = R.id.iconBackground;
      RelativeLayout iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.ok_button;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.submit_email_lorrevio_icon;
      ImageView submitEmailLorrevioIcon = ViewBindings.findChildViewById(rootView, id);
      if (submitEmailLorrevioIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast here throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new GetEmailDialogViewBinding((LinearLayout) rootView, cancelButton, contentArea,
          emailAddress, iconBackground, okButton, submitEmailLorrevioIcon, titleText);
    }
    // Converts the failing numeric ID to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
