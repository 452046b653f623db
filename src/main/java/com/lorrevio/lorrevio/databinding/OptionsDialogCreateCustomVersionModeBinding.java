/*
 * Binds the options dialog layout used in custom-version mode: a LinearLayout root with three
 * TextView rows, cancel_create_custom_version, cancel_options and save_custom_version. inflate
 * builds the tree and passes it to bind, which finds the three rows by id and reuses the root as
 * sortList. Any absent row raises an exception naming its id, so a returned binding always holds
 * all four views.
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

public final class OptionsDialogCreateCustomVersionModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelCreateCustomVersion;

  @NonNull
  public final TextView cancelOptions;

  @NonNull
  public final TextView saveCustomVersion;

  @NonNull
  public final LinearLayout sortList;

  private OptionsDialogCreateCustomVersionModeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelCreateCustomVersion, @NonNull TextView cancelOptions,
      @NonNull TextView saveCustomVersion, @NonNull LinearLayout sortList) {
    this.rootView = rootView;
    this.cancelCreateCustomVersion = cancelCreateCustomVersion;
    this.cancelOptions = cancelOptions;
    this.saveCustomVersion = saveCustomVersion;
    this.sortList = sortList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsDialogCreateCustomVersionModeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsDialogCreateCustomVersionModeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only applies parent's layout params; the addView
    // below attaches when requested and requires parent to be non-null.
    View root = inflater.inflate(R.layout.options_dialog_create_custom_version_mode, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsDialogCreateCustomVersionModeBinding bind(@NonNull View rootView) {
    int id;
    // Rows are checked in the order cancel_create_custom_version, cancel_options,
    // save_custom_version. If only save_custom_version is missing, the first two lookups succeed,
    // the third breaks out, and the exception names save_custom_version.
    missingId: {
      id = R.id.cancel_create_custom_version;
      TextView cancelCreateCustomVersion = ViewBindings.findChildViewById(rootView, id);
      if (cancelCreateCustomVersion == null) {
        break missingId;
      }

      // cancel_options is also an id in the options_dialog layout; the search covers only this
      // root, so this binding gets this layout's row.
      id = R.id.cancel_options;
      TextView cancelOptions = ViewBindings.findChildViewById(rootView, id);
      if (cancelOptions == null) {
        break missingId;
      }

      id = R.id.save_custom_version;
      TextView saveCustomVersion = ViewBindings.findChildViewById(rootView, id);
      if (saveCustomVersion == null) {
        break missingId;
      }

      // The root doubles as sortList, so both fields point at one LinearLayout; a non-LinearLayout
      // root throws a ClassCastException here.
      LinearLayout sortList = (LinearLayout) rootView;

      return new OptionsDialogCreateCustomVersionModeBinding((LinearLayout) rootView,
          cancelCreateCustomVersion, cancelOptions, saveCustomVersion, sortList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
