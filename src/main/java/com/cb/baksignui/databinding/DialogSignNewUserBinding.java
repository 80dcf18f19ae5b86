/*
 * Binds the new-user sign dialog layout: a close image, a content container, a prize RecyclerView,
 * a sign text view and a top background image, all under a ConstraintLayout root. inflate creates
 * the view tree and hands it to bind. bind finds the five children in the order they are declared
 * and stops at the first one that is missing, throwing with that child's resource name. Callers
 * then reach the views through the public fields and the root through getRoot.
 */
package com.cb.baksignui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.baksignui.R$id;
import com.cb.baksignui.R$layout;

public final class DialogSignNewUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView prizeRecycler;

  @NonNull
  public final TextView signBtn;

  @NonNull
  public final AppCompatImageView topBg;

  private DialogSignNewUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView prizeRecycler, @NonNull TextView signBtn,
      @NonNull AppCompatImageView topBg) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.contentLayout = contentLayout;
    this.prizeRecycler = prizeRecycler;
    this.signBtn = signBtn;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, typed as its ConstraintLayout subclass.
    return rootView;
  }

  @NonNull
  public static DialogSignNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is added to it afterwards, and
    // only when attachToParent is set.
    View root = inflater.inflate(R$layout.dialog_sign_new_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignNewUserBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches the children of rootView and their subtrees. An ID
    // placed on the root view itself would not be found and would be reported missing.
    missingId: {
      id = R$id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R$id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R$id.prize_recycler;
      RecyclerView prizeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (prizeRecycler == null) {
        break missingId;
      }

      id = R$id.sign_btn;
      TextView signBtn = ViewBindings.findChildViewById(rootView, id);
      if (signBtn == null) {
        break missingId;
      }

      id = R$id.top_bg;
      AppCompatImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      return new DialogSignNewUserBinding((ConstraintLayout) rootView, btnClose, contentLayout,
          prizeRecycler, signBtn, topBg);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
