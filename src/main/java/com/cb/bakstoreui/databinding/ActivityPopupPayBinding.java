/*
 * Holds typed references to the views of the activity_popup_pay layout: a close image, a buy
 * button, a payment description, a payment list, a product list and two balance labels. inflate
 * builds the layout and passes its root to bind. bind looks up each required child by id and
 * constructs the binding only when all seven are found. Otherwise it throws a NullPointerException
 * naming the first id that was missing. getRoot returns the root as a RelativeLayout.
 */
package com.cb.bakstoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakstoreui.R$id;
import com.cb.bakstoreui.R$layout;

public final class ActivityPopupPayBinding implements ViewBinding {
  /**
   * Comes from the view given to bind, cast to RelativeLayout; another root class makes that cast
   * throw.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as an ImageView, not a Button, despite its name.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnPopupBuy;

  @NonNull
  public final TextView desPayment;

  /**
   * rvPayment and rvProduct are separate lists under different ids, rv_payment and rv_product.
   */
  @NonNull
  public final RecyclerView rvPayment;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TextView tvDiamondsBalance;

  @NonNull
  public final TextView tvDiamondsBalanceDes;

  private ActivityPopupPayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnPopupBuy, @NonNull TextView desPayment, @NonNull RecyclerView rvPayment,
      @NonNull RecyclerView rvProduct, @NonNull TextView tvDiamondsBalance,
      @NonNull TextView tvDiamondsBalanceDes) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPopupBuy = btnPopupBuy;
    this.desPayment = desPayment;
    this.rvPayment = rvPayment;
    this.rvProduct = rvProduct;
    this.tvDiamondsBalance = tvDiamondsBalance;
    this.tvDiamondsBalanceDes = tvDiamondsBalanceDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopupPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopupPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout itself. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R$layout.activity_popup_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopupPayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Order is btn_close, btn_popup_buy, des_payment, rv_payment, rv_product, tv_diamonds_balance,
    // tv_diamonds_balance_des. If both rv_product and tv_diamonds_balance are absent, the message
    // names only rv_product.
    missingId: {
      id = R$id.btn_close;
      // The lookup result is cast to the declared type on assignment, so a view of the wrong class
      // here throws ClassCastException instead of breaking out.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R$id.btn_popup_buy;
      Button btnPopupBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupBuy == null) {
        break missingId;
      }

      id = R$id.des_payment;
      TextView desPayment = ViewBindings.findChildViewById(rootView, id);
      if (desPayment == null) {
        break missingId;
      }

      id = R$id.rv_payment;
      RecyclerView rvPayment = ViewBindings.findChildViewById(rootView, id);
      if (rvPayment == null) {
        break missingId;
      }

      id = R$id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R$id.tv_diamonds_balance;
      TextView tvDiamondsBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsBalance == null) {
        break missingId;
      }

      id = R$id.tv_diamonds_balance_des;
      TextView tvDiamondsBalanceDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsBalanceDes == null) {
        break missingId;
      }

      // Only reached after every lookup returned a view, so each field of the new binding is
      // non-null.
      return new ActivityPopupPayBinding((RelativeLayout) rootView, btnClose, btnPopupBuy,
          desPayment, rvPayment, rvProduct, tvDiamondsBalance, tvDiamondsBalanceDes);
    }
    // id holds the failed lookup's id, which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
