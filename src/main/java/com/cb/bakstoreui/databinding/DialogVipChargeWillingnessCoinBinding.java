/*
 * Binds the dialog_vip_charge_willingness_coin layout: a LinearLayout root with seven required
 * children, a plain View and six TextViews. The inflate overloads produce the root and hand it to
 * bind. bind resolves every child by id in a fixed order. It returns a binding only when all were
 * found and otherwise throws with the name of the first missing id.
 */
package com.cb.bakstoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakstoreui.R$id;
import com.cb.bakstoreui.R$layout;

/**
 * View binding for dialog_vip_charge_willingness_coin.xml.
 */
public final class DialogVipChargeWillingnessCoinBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout before it lands here, so a root of any other type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so the anim_view lookup accepts any view type.
   */
  @NonNull
  public final View animView;

  @NonNull
  public final TextView buyBtn;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView giveProductTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView productTv;

  /**
   * Private. bind calls it only after all seven children have been found, so no argument is null.
   */
  private DialogVipChargeWillingnessCoinBinding(@NonNull LinearLayout rootView,
      @NonNull View animView,
      @NonNull TextView buyBtn,
      @NonNull TextView closeBtn,
      @NonNull TextView discountTv,
      @NonNull TextView giveProductTv,
      @NonNull TextView priceTv,
      @NonNull TextView productTv) {
    this.rootView = rootView;
    this.animView = animView;
    this.buyBtn = buyBtn;
    this.closeBtn = closeBtn;
    this.discountTv = discountTv;
    this.giveProductTv = giveProductTv;
    this.priceTv = priceTv;
    this.productTv = productTv;
  }

  /**
   * Returns the view bind was given. It stays the same instance for the binding's lifetime.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the XML root's layout parameters
   * are ignored.
   */
  @NonNull
  public static DialogVipChargeWillingnessCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater never attaches here. The root is added to parent by hand when attachToParent is
   * true, which requires parent to be non-null.
   */
  @NonNull
  public static DialogVipChargeWillingnessCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.dialog_vip_charge_willingness_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search below rootView, not rootView itself, in the order written. For example, with
   * buy_btn and price_tv both absent, the message names buy_btn.
   */
  @NonNull
  public static DialogVipChargeWillingnessCoinBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R$id.anim_view;
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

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

      id = R$id.product_tv;
      TextView productTv = ViewBindings.findChildViewById(rootView, id);
      if (productTv == null) {
        break missingId;
      }

      // Reached only after all seven lookups have returned a view.
      return new DialogVipChargeWillingnessCoinBinding((LinearLayout) rootView, animView, buyBtn, closeBtn, discountTv, giveProductTv, priceTv, productTv);
    }
    // getResourceName converts the id to package:type/entry form, such as one ending in
    // id/discount_tv, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
