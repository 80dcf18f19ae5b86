/*
 * Binds the dialog_update_layout layout, whose root is a CardView, to cancel and update text
 * buttons, a divider and a tip text view. The inflate overloads inflate the layout and pass the
 * root to bind. bind finds the four children by id in order and either returns a fully populated
 * binding or throws for the first one missing.
 */
package com.ui.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ui.view.R$id;
import com.ui.view.R$layout;

public final class DialogUpdateLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnUpdate;

  /**
   * Typed as plain View, so whatever view class carries the divider id in the layout is accepted
   * without a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvUpdateTip;

  private DialogUpdateLayoutBinding(@NonNull CardView rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnUpdate, @NonNull View divider, @NonNull TextView tvUpdateTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.divider = divider;
    this.tvUpdateTip = tvUpdateTip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R$layout.dialog_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any step skips the return and lands on the throw, with id naming the view that
    // was not found.
    missingId: {
      id = R$id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R$id.btn_update;
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R$id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R$id.tv_update_tip;
      TextView tvUpdateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTip == null) {
        break missingId;
      }

      // The CardView cast happens after all lookups, so a wrong root type surfaces as
      // ClassCastException, not as the missing-view message.
      return new DialogUpdateLayoutBinding((CardView) rootView, btnCancel, btnUpdate, divider,
          tvUpdateTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
