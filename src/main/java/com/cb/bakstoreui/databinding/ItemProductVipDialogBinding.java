/*
 * Exposes the views of a VIP product dialog item. The root is a ConstraintLayout holding a coin
 * image, four text views and a nested ConstraintLayout, with the same ids in the same order as the
 * coin dialog item. Both inflate overloads hand the inflated root to bind. bind resolves each
 * child before the private constructor runs, so every returned binding carries all six views. A
 * missing view ends the search with a NullPointerException naming its id.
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
 * View binding for item_product_vip_dialog.xml.
 */
public final class ItemProductVipDialogBinding implements ViewBinding {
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

  /**
   * The nested layout, separate from the private root field.
   */
  @NonNull
  public final ConstraintLayout productLayout;

  @NonNull
  public final TextView productTv;

  private ItemProductVipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coinImg, @NonNull TextView discountTv, @NonNull TextView giveProductTv,
      @NonNull TextView priceTv, @NonNull ConstraintLayout productLayout,
      @NonNull TextView productTv) {
    this.rootView = rootView;
    this.coinImg = coinImg;
    this.discountTv = discountTv;
    this.giveProductTv = giveProductTv;
    this.priceTv = priceTv;
    this.productLayout = productLayout;
    this.productTv = productTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached; no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which runs only for attachToParent true and then
    // dereferences parent, so parent must be non-null in that case.
    View root = inflater.inflate(R$layout.item_product_vip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductVipDialogBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // Example: if coin_img is absent, the very first check breaks with id at coin_img, and none of
    // the other five views are searched.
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
      // The generic lookup is cast to ConstraintLayout on assignment, so a view of another type
      // with this id throws ClassCastException instead of being reported as missing.
      ConstraintLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R$id.product_tv;
      TextView productTv = ViewBindings.findChildViewById(rootView, id);
      if (productTv == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout, else
      // ClassCastException.
      return new ItemProductVipDialogBinding((ConstraintLayout) rootView, coinImg, discountTv,
          giveProductTv, priceTv, productLayout, productTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
