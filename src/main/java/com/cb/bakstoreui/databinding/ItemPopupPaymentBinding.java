/*
 * Holds the views of a payment popup item whose root is a RelativeLayout: a check image and a
 * rounded payment icon. Both inflate overloads funnel into bind, which resolves each child by id
 * before constructing. Callers therefore get every view non-null, or a NullPointerException that
 * names the first id not found.
 */
package com.cb.bakstoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakstoreui.R$id;
import com.cb.bakstoreui.R$layout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * View binding for item_popup_payment.xml.
 */
public final class ItemPopupPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgItemChecked;

  @NonNull
  public final RoundedImageView ivPaymentIcon;

  private ItemPopupPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgItemChecked, @NonNull RoundedImageView ivPaymentIcon) {
    this.rootView = rootView;
    this.imgItemChecked = imgItemChecked;
    this.ivPaymentIcon = ivPaymentIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach leave the root detached, and it gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when asked, because addView below does the attaching; it
    // dereferences parent, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R$layout.item_popup_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupPaymentBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run in field order. If img_item_checked is absent, id still holds its value at the
      // break, so the message names it and iv_payment_icon is never searched.
      id = R$id.img_item_checked;
      ImageView imgItemChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgItemChecked == null) {
        break missingId;
      }

      id = R$id.iv_payment_icon;
      RoundedImageView ivPaymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentIcon == null) {
        break missingId;
      }

      // Throws ClassCastException when the root handed to bind is not a RelativeLayout.
      return new ItemPopupPaymentBinding((RelativeLayout) rootView, imgItemChecked, ivPaymentIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
