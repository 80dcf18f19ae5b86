/*
 * Binds a coin product dialog item: a ConstraintLayout root holding a coin image, four text views
 * and a nested ConstraintLayout. Inflation always goes through bind, which looks up the six
 * children one by one and builds the binding only after all are found. The first absent child
 * stops the search, and its resource name goes into a NullPointerException. Fields are final and
 * set once in the private constructor.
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
 * View binding for item_product_coin_dialog.xml.
 */
public final class ItemProductCoinDialogBinding implements ViewBinding {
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
   * A nested layout inside the root, distinct from rootView though it has the same type.
   */
  @NonNull
  public final ConstraintLayout productLayout;

  @NonNull
  public final TextView productTv;

  private ItemProductCoinDialogBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemProductCoinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are derived from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCoinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the addView below controls attaching; passing attachToParent true with a
    // null parent would fail there.
    View root = inflater.inflate(R$layout.item_product_coin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCoinDialogBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // Example: if price_tv is missing, the first three lookups succeed, id is left at price_tv
    // when the break lands, and product_layout and product_tv are never searched.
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
      // findChildViewById is generic, so the result is cast to the variable's type at assignment;
      // a view of another type under this id would throw ClassCastException, not take the
      // missing-view path.
      ConstraintLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R$id.product_tv;
      TextView productTv = ViewBindings.findChildViewById(rootView, id);
      if (productTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new ItemProductCoinDialogBinding((ConstraintLayout) rootView, coinImg, discountTv,
          giveProductTv, priceTv, productLayout, productTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
