/*
 * Binds the dialog_payment layout: a LinearLayout root with six required children, including two
 * RecyclerViews. Both inflate overloads finish by calling bind, which can also wrap a root
 * inflated elsewhere. bind looks up the children by id in a fixed order and builds the binding
 * only when all six exist. Otherwise it throws naming the first id that was not found.
 */
package com.cb.bakstoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakstoreui.R$id;
import com.cb.bakstoreui.R$layout;

/**
 * View binding for dialog_payment.xml.
 */
public final class DialogPaymentBinding implements ViewBinding {
  /**
   * Stored after bind casts its argument to LinearLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final ImageView ivBanner;

  /**
   * Held as a RecyclerView, like rvProductList. The lookup result is cast at assignment, so a view
   * of another type under rv_payment_list throws inside bind.
   */
  @NonNull
  public final RecyclerView rvPaymentList;

  @NonNull
  public final RecyclerView rvProductList;

  @NonNull
  public final TextView tvMyCardsNum;

  @NonNull
  public final TextView tvTime;

  /**
   * Private. Instances come only from bind, once every lookup has succeeded.
   */
  private DialogPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPay,
      @NonNull ImageView ivBanner,
      @NonNull RecyclerView rvPaymentList,
      @NonNull RecyclerView rvProductList,
      @NonNull TextView tvMyCardsNum,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.ivBanner = ivBanner;
    this.rvPaymentList = rvPaymentList;
    this.rvProductList = rvProductList;
    this.tvMyCardsNum = tvMyCardsNum;
    this.tvTime = tvTime;
  }

  /**
   * Returns the root originally passed to bind. It is the same instance on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so layout parameters declared on the XML root
   * are not applied.
   */
  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then calls addView on parent only when attachToParent is true.
   * parent must be non-null in that case.
   */
  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.dialog_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the views under rootView in the order shown. For example, if
   * rv_product_list is missing while rv_payment_list is present, the exception names
   * rv_product_list. If both are missing, it names rv_payment_list.
   */
  @NonNull
  public static DialogPaymentBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R$id.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R$id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R$id.rv_payment_list;
      RecyclerView rvPaymentList = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentList == null) {
        break missingId;
      }

      id = R$id.rv_product_list;
      RecyclerView rvProductList = ViewBindings.findChildViewById(rootView, id);
      if (rvProductList == null) {
        break missingId;
      }

      id = R$id.tv_my_cards_num;
      TextView tvMyCardsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCardsNum == null) {
        break missingId;
      }

      id = R$id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded, so no field of the result is null.
      return new DialogPaymentBinding((LinearLayout) rootView, btnPay, ivBanner, rvPaymentList, rvProductList, tvMyCardsNum, tvTime);
    }
    // The failing id is rendered as a package:type/entry name, for example one ending in
    // id/tv_time, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
