/*
 * Holds typed references to the eight required children of the dialog_first_charge layout, under a
 * FrameLayout root. The inflate overloads produce the root view and then delegate to bind. bind
 * resolves each child by id in a fixed order and builds the binding only when every lookup
 * succeeds. Otherwise it throws with the resource name of the first absent id.
 */
package com.cb.bakstoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * View binding for dialog_first_charge.xml.
 */
public final class DialogFirstChargeBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts its argument to FrameLayout, so a root of another type fails
   * with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buyBtn;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final ConstraintLayout cslRealContent;

  @NonNull
  public final TextView discountPriceTv;

  @NonNull
  public final TextView giveProductTv;

  /**
   * Looked up as an ImageView. A view of another type under iv_whole_bg would make the assignment
   * in bind throw ClassCastException.
   */
  @NonNull
  public final ImageView ivWholeBg;

  @NonNull
  public final TextView originPriceTv;

  @NonNull
  public final TextView productTv;

  /**
   * Only bind calls this, once every child has been found. It does no checking of its own.
   */
  private DialogFirstChargeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView buyBtn,
      @NonNull TextView closeBtn,
      @NonNull ConstraintLayout cslRealContent,
      @NonNull TextView discountPriceTv,
      @NonNull TextView giveProductTv,
      @NonNull ImageView ivWholeBg,
      @NonNull TextView originPriceTv,
      @NonNull TextView productTv) {
    this.rootView = rootView;
    this.buyBtn = buyBtn;
    this.closeBtn = closeBtn;
    this.cslRealContent = cslRealContent;
    this.discountPriceTv = discountPriceTv;
    this.giveProductTv = giveProductTv;
    this.ivWholeBg = ivWholeBg;
    this.originPriceTv = originPriceTv;
    this.productTv = productTv;
  }

  /**
   * Returns the view originally passed to bind. It is the same instance every time.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment. The XML root's layout parameters are therefore
   * not applied.
   */
  @NonNull
  public static DialogFirstChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then adds the root to parent only when attachToParent is true. In that
   * case parent must not be null, or addView throws.
   */
  @NonNull
  public static DialogFirstChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.dialog_first_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below rootView, not rootView itself. The lookups run in the order
   * written, which is the order used to pick which missing id gets reported. For example, if
   * close_btn and product_tv are both absent, the message names close_btn.
   */
  @NonNull
  public static DialogFirstChargeBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R$id.buy_btn;
      TextView buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R$id.close_btn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R$id.csl_real_content;
      ConstraintLayout cslRealContent = ViewBindings.findChildViewById(rootView, id);
      if (cslRealContent == null) {
        break missingId;
      }

      id = R$id.discount_price_tv;
      TextView discountPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceTv == null) {
        break missingId;
      }

      id = R$id.give_product_tv;
      TextView giveProductTv = ViewBindings.findChildViewById(rootView, id);
      if (giveProductTv == null) {
        break missingId;
      }

      id = R$id.iv_whole_bg;
      ImageView ivWholeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWholeBg == null) {
        break missingId;
      }

      id = R$id.origin_price_tv;
      TextView originPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (originPriceTv == null) {
        break missingId;
      }

      id = R$id.product_tv;
      TextView productTv = ViewBindings.findChildViewById(rootView, id);
      if (productTv == null) {
        break missingId;
      }

      // Runs only when all eight lookups returned a view, so the resulting binding never holds a
      // null field.
      return new DialogFirstChargeBinding((FrameLayout) rootView, buyBtn, closeBtn, cslRealContent, discountPriceTv, giveProductTv, ivWholeBg, originPriceTv, productTv);
    }
    // Converts the failing id into a package:type/entry name, such as one ending in
    // id/origin_price_tv, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
