/*
 * Binds a VIP purchase item: a ConstraintLayout root with a coin image, four text views and a
 * nested ConstraintLayout. Unlike the dialog item bindings, its name text uses product_name_tv.
 * Both inflate overloads feed bind, which requires all six children in field order before it
 * constructs the binding. The first one not found aborts with a NullPointerException carrying its
 * resource name.
 */
package com.cb.bakstoreui.databinding;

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

import com.cb.bakstoreui.R$id;
import com.cb.bakstoreui.R$layout;

/**
 * View binding for item_vip_purchase.xml.
 */
public final class ItemVipPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinImg;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView giveProductTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final ConstraintLayout productLayout;

  /**
   * Looked up by product_name_tv, so a layout that has only product_tv fails bind on this view.
   */
  @NonNull
  public final TextView productNameTv;

  private ItemVipPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coinImg,
      @NonNull TextView discountTv, @NonNull TextView giveProductTv, @NonNull TextView priceTv,
      @NonNull ConstraintLayout productLayout, @NonNull TextView productNameTv) {
    this.rootView = rootView;
    this.coinImg = coinImg;
    this.discountTv = discountTv;
    this.giveProductTv = giveProductTv;
    this.priceTv = priceTv;
    this.productLayout = productLayout;
    this.productNameTv = productNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView below attaches only on request and needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R$layout.item_vip_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPurchaseBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // Example: with discount_tv missing, coin_img passes, id is discount_tv at the break, and the
    // message names discount_tv while the last four are never looked up.
    missingId: {
      id = R$id.coin_img;
      ImageView coinImg = ViewBindings.findChildViewById(rootView, id);
      if (coinImg == null) {
        break missingId;
      }

      id = R$id.discount_tv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R$id.give_product_tv;
      TextView giveProductTv = ViewBindings.findChildViewById(rootView, id);
      if (giveProductTv == null) {
        break missingId;
      }

      id = R$id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R$id.product_layout;
      // The generic lookup result is cast to ConstraintLayout on assignment; a different view type
      // under this id throws ClassCastException.
      ConstraintLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R$id.product_name_tv;
      TextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemVipPurchaseBinding((ConstraintLayout) rootView, coinImg, discountTv,
          giveProductTv, priceTv, productLayout, productNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
