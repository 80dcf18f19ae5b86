/*
 * Binds the gridpager_item layout, whose root is a LinearLayout, to a coin tag, gift and super
 * image views, two LinearLayouts and gift name and price text views. The inflate overloads inflate
 * the layout and pass the root to bind, which resolves the children by id. bind throws on the
 * first missing child, so a returned binding has every field set.
 */
package com.ui.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ui.view.R$id;
import com.ui.view.R$layout;

public final class GridpagerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCoinTag;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivSuper;

  /**
   * Refers to the root view itself, so llLayout and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout llLayout;

  /**
   * A child found by the ll_root id, not the root. bind searches only below the root, so this is a
   * different view from llLayout.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftPrice;

  private GridpagerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCoinTag,
      @NonNull ImageView ivGift, @NonNull ImageView ivSuper, @NonNull LinearLayout llLayout,
      @NonNull LinearLayout llRoot, @NonNull TextView tvGiftName, @NonNull TextView tvGiftPrice) {
    this.rootView = rootView;
    this.ivCoinTag = ivCoinTag;
    this.ivGift = ivGift;
    this.ivSuper = ivSuper;
    this.llLayout = llLayout;
    this.llRoot = llRoot;
    this.tvGiftName = tvGiftName;
    this.tvGiftPrice = tvGiftPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent; it has no parent layout params until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params. The explicit addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R$layout.gridpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridpagerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Steps run in field order and stop at the first null, leaving that view's id in id for the
    // exception.
    missingId: {
      id = R$id.iv_coin_tag;
      ImageView ivCoinTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinTag == null) {
        break missingId;
      }

      id = R$id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R$id.ivSuper;
      ImageView ivSuper = ViewBindings.findChildViewById(rootView, id);
      if (ivSuper == null) {
        break missingId;
      }

      // A cast instead of a lookup: a root that is not a LinearLayout throws ClassCastException
      // here, before ll_root is searched.
      LinearLayout llLayout = (LinearLayout) rootView;

      id = R$id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R$id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R$id.tv_gift_price;
      TextView tvGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      return new GridpagerItemBinding((LinearLayout) rootView, ivCoinTag, ivGift, ivSuper, llLayout,
          llRoot, tvGiftName, tvGiftPrice);
    }
    // Reached only through a break; turns the stored id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
