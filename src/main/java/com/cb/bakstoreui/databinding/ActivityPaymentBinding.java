/*
 * Holds typed references to the views of the activity_payment layout: a pay button, a coin image,
 * a list, two labels, a bordered price label and one plain view. inflate builds the layout and
 * passes its root to bind. bind looks up seven required children one after another and returns a
 * binding only if every one is found. Otherwise it throws a NullPointerException naming the first
 * missing id. getRoot returns the root as a RelativeLayout.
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
import com.ui.view.BorderTextView;

public final class ActivityPaymentBinding implements ViewBinding {
  /**
   * Set from the view given to bind, cast to RelativeLayout, so a layout with another root class
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final ImageView ivCoins;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final BorderTextView tvDiamondsPrice;

  @NonNull
  public final View view1;

  private ActivityPaymentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPay,
      @NonNull ImageView ivCoins, @NonNull RecyclerView recyclerView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull BorderTextView tvDiamondsPrice, @NonNull View view1) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.ivCoins = ivCoins;
    this.recyclerView = recyclerView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvDiamondsPrice = tvDiamondsPrice;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so the returned view is the layout root. Attaching, when
    // asked, is done by the explicit addView, which requires parent to be non-null.
    View root = inflater.inflate(R$layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The checks run btn_pay, iv_coins, recyclerView, tv_1, tv_2, tv_diamonds_price, view_1. If
    // iv_coins is missing, the block exits there and none of the later ids are checked.
    missingId: {
      id = R$id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R$id.iv_coins;
      ImageView ivCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivCoins == null) {
        break missingId;
      }

      id = R$id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R$id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R$id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R$id.tv_diamonds_price;
      // BorderTextView comes from com.ui.view. A plain TextView under this id would fail the cast
      // on assignment rather than break out.
      BorderTextView tvDiamondsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsPrice == null) {
        break missingId;
      }

      id = R$id.view_1;
      // Typed as plain View, so any view class under view_1 passes without a cast failure.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new ActivityPaymentBinding((RelativeLayout) rootView, btnPay, ivCoins, recyclerView,
          tv1, tv2, tvDiamondsPrice, view1);
    }
    // The id left from the failed step is turned into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
