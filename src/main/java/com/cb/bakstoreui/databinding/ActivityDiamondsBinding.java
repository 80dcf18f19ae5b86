/*
 * Holds typed references to the views of the activity_diamonds layout, so callers reach them as
 * fields instead of looking them up by id. inflate builds the layout and hands its root to bind.
 * bind looks up twelve required children in a fixed order and builds the binding only when all of
 * them are found. The first missing one ends the search and is reported by resource name in a
 * NullPointerException. getRoot returns the root, typed as LinearLayout.
 */
package com.cb.bakstoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakstoreui.R$id;
import com.cb.bakstoreui.R$layout;
import com.ui.view.BroadcastView;

public final class ActivityDiamondsBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so a layout with a different root class fails
   * there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All view fields are final and set only through bind, so each one refers to the same view for
   * the whole life of the binding.
   */
  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final BroadcastView broadcastView;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final ConstraintLayout firstChargeLayout;

  @NonNull
  public final TextView firstChargeTv;

  @NonNull
  public final TextView giveProductTv;

  @NonNull
  public final TextView originPriceTv;

  @NonNull
  public final RelativeLayout priceLayout;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final RecyclerView productRecycler;

  private ActivityDiamondsBinding(@NonNull LinearLayout rootView, @NonNull TextView balanceTv,
      @NonNull BroadcastView broadcastView, @NonNull TextView discountTv,
      @NonNull ConstraintLayout firstChargeLayout, @NonNull TextView firstChargeTv,
      @NonNull TextView giveProductTv, @NonNull TextView originPriceTv,
      @NonNull RelativeLayout priceLayout, @NonNull TextView priceTv, @NonNull ImageView productImg,
      @NonNull TextView productNameTv, @NonNull RecyclerView productRecycler) {
    this.rootView = rootView;
    this.balanceTv = balanceTv;
    this.broadcastView = broadcastView;
    this.discountTv = discountTv;
    this.firstChargeLayout = firstChargeLayout;
    this.firstChargeTv = firstChargeTv;
    this.giveProductTv = giveProductTv;
    this.originPriceTv = originPriceTv;
    this.priceLayout = priceLayout;
    this.priceTv = priceTv;
    this.productImg = productImg;
    this.productNameTv = productNameTv;
    this.productRecycler = productRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiamondsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiamondsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so it returns the layout root and not the
    // parent. The addView below does the attaching, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R$layout.activity_diamonds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a view is missing the exception comes after the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDiamondsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups go in alphabetical order of the id names and stop at the first miss. If both
    // discount_tv and price_tv are absent, only discount_tv is reported.
    missingId: {
      id = R$id.balance_tv;
      TextView balanceTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R$id.broadcastView;
      // findChildViewById searches below rootView, and its result is cast to the declared type on
      // assignment. A view of another class under this id therefore throws ClassCastException
      // instead of breaking out.
      BroadcastView broadcastView = ViewBindings.findChildViewById(rootView, id);
      if (broadcastView == null) {
        break missingId;
      }

      id = R$id.discount_tv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R$id.first_charge_layout;
      ConstraintLayout firstChargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstChargeLayout == null) {
        break missingId;
      }

      id = R$id.first_charge_tv;
      TextView firstChargeTv = ViewBindings.findChildViewById(rootView, id);
      if (firstChargeTv == null) {
        break missingId;
      }

      id = R$id.give_product_tv;
      TextView giveProductTv = ViewBindings.findChildViewById(rootView, id);
      if (giveProductTv == null) {
        break missingId;
      }

      id = R$id.origin_price_tv;
      TextView originPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (originPriceTv == null) {
        break missingId;
      }

      id = R$id.price_layout;
      RelativeLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R$id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R$id.product_img;
      ImageView productImg = ViewBindings.findChildViewById(rootView, id);
      if (productImg == null) {
        break missingId;
      }

      id = R$id.product_name_tv;
      TextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R$id.product_recycler;
      RecyclerView productRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productRecycler == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so no constructor argument is null.
      return new ActivityDiamondsBinding((LinearLayout) rootView, balanceTv, broadcastView,
          discountTv, firstChargeLayout, firstChargeTv, giveProductTv, originPriceTv, priceLayout,
          priceTv, productImg, productNameTv, productRecycler);
    }
    // id still holds the id whose lookup failed. getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
