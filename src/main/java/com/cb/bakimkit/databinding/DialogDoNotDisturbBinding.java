/*
 * Binds the dialog_do_not_disturb layout, whose ConstraintLayout root holds close_btn,
 * confirm_btn, ll_bottom and title_tv, to final fields. The static inflate overloads feed bind,
 * which is also the entry point for a tree inflated elsewhere. bind either returns a complete
 * binding or throws.
 */
package com.cb.bakimkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakimkit.R$id;
import com.cb.bakimkit.R$layout;

public final class DialogDoNotDisturbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView titleTv;

  private DialogDoNotDisturbBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeBtn, @NonNull TextView confirmBtn, @NonNull LinearLayout llBottom,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.llBottom = llBottom;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static DialogDoNotDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoNotDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When a parent is given, its layout params are still applied
    // to the root, and addView below attaches only on request.
    View root = inflater.inflate(R$layout.dialog_do_not_disturb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoNotDisturbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R$id.close_btn;
      // The search starts at rootView's children, so the lookups find views at any depth beneath
      // the root but never the root itself.
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R$id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R$id.ll_bottom;
      // ll_bottom is resolved third; if it is missing, title_tv is never looked up and the error
      // names ll_bottom.
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R$id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout makes this cast throw a
      // ClassCastException.
      return new DialogDoNotDisturbBinding((ConstraintLayout) rootView, closeBtn, confirmBtn,
          llBottom, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
