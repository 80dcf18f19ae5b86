/*
 * Binds a product popup item whose RelativeLayout root holds a check image and two text views, one
 * for a diamond count and one for its price. Each inflate overload passes the new root to bind.
 * bind resolves all three children in a fixed order before calling the private constructor, so a
 * returned binding has no null fields. A layout lacking any of them ends in a NullPointerException
 * naming the missing id.
 */
package com.cb.bakstoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.bakstoreui.R$id;
import com.cb.bakstoreui.R$layout;

/**
 * View binding for item_popup_product.xml.
 */
public final class ItemPopupProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgItemChecked;

  @NonNull
  public final TextView tvDiamondsNum;

  @NonNull
  public final TextView tvDiamondsPrice;

  private ItemPopupProductBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgItemChecked, @NonNull TextView tvDiamondsNum,
      @NonNull TextView tvDiamondsPrice) {
    this.rootView = rootView;
    this.imgItemChecked = imgItemChecked;
    this.tvDiamondsNum = tvDiamondsNum;
    this.tvDiamondsPrice = tvDiamondsPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no layout params from one and stays detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does so only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R$layout.item_popup_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupProductBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // Example: img_item_checked is found but tv_diamonds_num is not, so the break leaves id at
    // tv_diamonds_num. The message names that resource, and tv_diamonds_price is never looked up.
    missingId: {
      id = R$id.img_item_checked;
      ImageView imgItemChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgItemChecked == null) {
        break missingId;
      }

      id = R$id.tv_diamonds_num;
      TextView tvDiamondsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsNum == null) {
        break missingId;
      }

      id = R$id.tv_diamonds_price;
      TextView tvDiamondsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemPopupProductBinding((RelativeLayout) rootView, imgItemChecked, tvDiamondsNum,
          tvDiamondsPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
