/*
 * Binds the dialog_super_like layout, rooted in a ConstraintLayout, to a close ImageButton, a
 * confirm TextView, four image views and two text views. Each inflate overload inflates the layout
 * and hands the result to bind. bind also works on any view already inflated from that layout.
 * bind resolves each child by id and either returns a binding with all eight fields set or throws
 * a NullPointerException naming the first view it could not find.
 */
package com.ui.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ui.view.R$id;
import com.ui.view.R$layout;

/**
 * The private constructor means bind is the only way to get an instance, so a binding never exists
 * with unset views.
 */
public final class DialogSuperLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivRadio;

  @NonNull
  public final ImageView ivTopImg;

  @NonNull
  public final TextView tvBenefits;

  @NonNull
  public final TextView tvGiftTitle;

  private DialogSuperLikeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeBtn,
      @NonNull TextView confirmBtn, @NonNull ImageView ivFollow, @NonNull ImageView ivGift,
      @NonNull ImageView ivRadio, @NonNull ImageView ivTopImg, @NonNull TextView tvBenefits,
      @NonNull TextView tvGiftTitle) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.ivFollow = ivFollow;
    this.ivGift = ivGift;
    this.ivRadio = ivRadio;
    this.ivTopImg = ivTopImg;
    this.tvBenefits = tvBenefits;
    this.tvGiftTitle = tvGiftTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuperLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuperLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is given, but the view is attached only by the
    // explicit addView below. With attachToParent true and a null parent, that call throws.
    View root = inflater.inflate(R$layout.dialog_super_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuperLikeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each step stores its id before searching. A break therefore leaves the id of the first
    // missing view in id. For example, if ivGift is absent, the steps for ivRadio and later views
    // never run, and the message names ivGift.
    missingId: {
      id = R$id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R$id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R$id.ivFollow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R$id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R$id.ivRadio;
      ImageView ivRadio = ViewBindings.findChildViewById(rootView, id);
      if (ivRadio == null) {
        break missingId;
      }

      id = R$id.ivTopImg;
      ImageView ivTopImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImg == null) {
        break missingId;
      }

      id = R$id.tvBenefits;
      TextView tvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefits == null) {
        break missingId;
      }

      id = R$id.tvGiftTitle;
      TextView tvGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogSuperLikeBinding((ConstraintLayout) rootView, closeBtn, confirmBtn, ivFollow,
          ivGift, ivRadio, ivTopImg, tvBenefits, tvGiftTitle);
    }
    // Resolves the stored id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
