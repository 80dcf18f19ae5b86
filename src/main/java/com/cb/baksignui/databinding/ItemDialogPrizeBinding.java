/*
 * Binds the prize item layout: a ConstraintLayout root containing an inner ConstraintLayout, a day
 * label, a light image, a prize image, a prize label and a received marker image. inflate creates
 * the item and delegates to bind. bind resolves the six children in declaration order and builds
 * the binding only when every one is present; otherwise it throws with the first missing resource
 * name.
 */
package com.cb.baksignui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.baksignui.R$id;
import com.cb.baksignui.R$layout;

public final class ItemDialogPrizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * contentLayout is a child ConstraintLayout distinct from rootView. Both have the same type, so
   * code must not confuse getRoot with this field.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final ImageView lightImg;

  @NonNull
  public final ImageView prizeImg;

  @NonNull
  public final TextView prizeTv;

  @NonNull
  public final ImageView receivedImg;

  private ItemDialogPrizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView dayTv,
      @NonNull ImageView lightImg, @NonNull ImageView prizeImg, @NonNull TextView prizeTv,
      @NonNull ImageView receivedImg) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dayTv = dayTv;
    this.lightImg = lightImg;
    this.prizeImg = prizeImg;
    this.prizeTv = prizeTv;
    this.receivedImg = receivedImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, its layout parameters are applied to the root. The view joins the
    // parent only through the addView below.
    View root = inflater.inflate(R$layout.item_dialog_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogPrizeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run content_layout, day_tv, light_img, prize_img, prize_tv, received_img. If
    // light_img and received_img are both missing, the exception names light_img because the block
    // exits at the first null.
    missingId: {
      id = R$id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R$id.day_tv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R$id.light_img;
      ImageView lightImg = ViewBindings.findChildViewById(rootView, id);
      if (lightImg == null) {
        break missingId;
      }

      id = R$id.prize_img;
      ImageView prizeImg = ViewBindings.findChildViewById(rootView, id);
      if (prizeImg == null) {
        break missingId;
      }

      id = R$id.prize_tv;
      TextView prizeTv = ViewBindings.findChildViewById(rootView, id);
      if (prizeTv == null) {
        break missingId;
      }

      id = R$id.received_img;
      ImageView receivedImg = ViewBindings.findChildViewById(rootView, id);
      if (receivedImg == null) {
        break missingId;
      }

      return new ItemDialogPrizeBinding((ConstraintLayout) rootView, contentLayout, dayTv, lightImg,
          prizeImg, prizeTv, receivedImg);
    }
    // getResourceName resolves through the root's Resources, so the message shows the entry name
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
