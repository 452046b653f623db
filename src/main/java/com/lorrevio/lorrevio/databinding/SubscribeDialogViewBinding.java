/*
 * Binds the subscription dialog layout: a LinearLayout root, a cancel MaterialButton, several
 * TextViews and a spacer LinearLayout. The inflate overloads build the layout and pass it to bind,
 * or bind is called on a view inflated elsewhere. bind resolves each view once, and the root
 * doubles as dialogContainer, so those two fields are always the same object. A missing child
 * makes bind throw with that child's resource name, so a returned binding always has every field
 * set.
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
import com.google.android.material.button.MaterialButton;

public final class SubscribeDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final TextView prmonthlyButton;

  @NonNull
  public final TextView prmonthlyDescription;

  @NonNull
  public final TextView prmonthlyTitle;

  @NonNull
  public final LinearLayout statusBarSpacer;

  @NonNull
  public final TextView subscribeDialogTitle;

  @NonNull
  public final TextView subscribeTermsConditions;

  /**
   * Private, so bind alone creates instances, passing the root twice, once as rootView and once as
   * dialogContainer.
   */
  private SubscribeDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull LinearLayout dialogContainer,
      @NonNull TextView prmonthlyButton, @NonNull TextView prmonthlyDescription,
      @NonNull TextView prmonthlyTitle, @NonNull LinearLayout statusBarSpacer,
      @NonNull TextView subscribeDialogTitle, @NonNull TextView subscribeTermsConditions) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dialogContainer = dialogContainer;
    this.prmonthlyButton = prmonthlyButton;
    this.prmonthlyDescription = prmonthlyDescription;
    this.prmonthlyTitle = prmonthlyTitle;
    this.statusBarSpacer = statusBarSpacer;
    this.subscribeDialogTitle = subscribeDialogTitle;
    this.subscribeTermsConditions = subscribeTermsConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the dialog's root LinearLayout, which is also dialogContainer.
    return rootView;
  }

  @NonNull
  public static SubscribeDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller decides where the dialog content goes and its root
    // gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the returned root is always the layout root and not
    // the parent.
    View root = inflater.inflate(R.layout.subscribe_dialog_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeDialogViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // A failed lookup exits with id naming that view; if cancel_button is missing, nothing after
    // it is searched and cancel_button is reported.
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // dialogContainer is the root itself, taken by cast rather than by lookup, and id is not
      // changed here; a later failure still reports the id of the view that was actually missing,
      // and a non-LinearLayout root throws ClassCastException at this point.
      LinearLayout dialogContainer = (LinearLayout) rootView;

      id = R.id.prmonthly_button;
      TextView prmonthlyButton = ViewBindings.findChildViewById(rootView, id);
      if (prmonthlyButton == null) {
        break missingId;
      }

      id = R.id.prmonthly_description;
      TextView prmonthlyDescription = ViewBindings.findChildViewById(rootView, id);
      if (prmonthlyDescription == null) {
        break missingId;
      }

      id = R.id.prmonthly_title;
      TextView prmonthlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (prmonthlyTitle == null) {
        break missingId;
      }

      id = R.id.status_bar_spacer;
      // The spacer must be a LinearLayout; a view of another class under this id throws
      // ClassCastException on assignment.
      LinearLayout statusBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.subscribe_dialog_title;
      TextView subscribeDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeDialogTitle == null) {
        break missingId;
      }

      id = R.id.subscribe_terms_conditions;
      TextView subscribeTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTermsConditions == null) {
        break missingId;
      }

      // Reached only when all seven child lookups succeeded.
      return new SubscribeDialogViewBinding((LinearLayout) rootView, cancelButton, dialogContainer,
          prmonthlyButton, prmonthlyDescription, prmonthlyTitle, statusBarSpacer,
          subscribeDialogTitle, subscribeTermsConditions);
    }
    // getResourceName supplies the readable id name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
