/*
 * Binds the info_view_settings layout, a LinearLayout holding a settings title and a
 * SwitchMaterial. The inflate overloads build the tree and defer to bind. bind resolves both
 * children by id and only then constructs the binding, so callers can read the switch without null
 * checks.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class InfoViewSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoSettingsTitle;

  /**
   * The switch is bound as SwitchMaterial, so the layout must declare that type under
   * show_key_signature_label.
   */
  @NonNull
  public final SwitchMaterial showKeySignatureLabel;

  private InfoViewSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoSettingsTitle, @NonNull SwitchMaterial showKeySignatureLabel) {
    this.rootView = rootView;
    this.infoSettingsTitle = infoSettingsTitle;
    this.showKeySignatureLabel = showKeySignatureLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoViewSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoViewSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root. The explicit addView runs
    // only for attachToParent true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.info_view_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoViewSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The title is checked before the switch. Because id is reassigned ahead of each lookup, a
    // break reports the first missing view; if only the switch is absent, show_key_signature_label
    // is named.
    missingId: {
      id = R.id.info_settings_title;
      TextView infoSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoSettingsTitle == null) {
        break missingId;
      }

      id = R.id.show_key_signature_label;
      // The lookup result is assigned to SwitchMaterial, so a view with this id of another type
      // throws ClassCastException rather than the missing-view error.
      SwitchMaterial showKeySignatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (showKeySignatureLabel == null) {
        break missingId;
      }

      // Reached only when both views exist; the root must be a LinearLayout.
      return new InfoViewSettingsBinding((LinearLayout) rootView, infoSettingsTitle,
          showKeySignatureLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
