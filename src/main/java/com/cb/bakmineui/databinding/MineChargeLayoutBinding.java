/*
 * Binds the views of mine_charge_layout: a diamond LinearLayout, six RelativeLayout rows, two
 * ShimmerLayouts and three text views, under a LinearLayout root. inflate creates the tree from
 * the layout resource and hands the root to bind. bind looks up the twelve IDs in alphabetical
 * order, from ll_diamond_layout to tv_coins. It throws a NullPointerException naming the first
 * that cannot be found and otherwise builds the binding. Every field is final, so the binding
 * always points at the views found during that one bind call.
 */
package com.cb.bakmineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.supercharge.shimmerlayout.ShimmerLayout;

import com.cb.bakmineui.R$id;
import com.cb.bakmineui.R$layout;

/**
 * Holds the views of mine_charge_layout; MineFragment binds it from the fragment root.
 */
public final class MineChargeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LinearLayout found by its own ID; it is not the root, which stays private behind
   * getRoot.
   */
  @NonNull
  public final LinearLayout llDiamondLayout;

  @NonNull
  public final RelativeLayout rlCoin;

  @NonNull
  public final RelativeLayout rlMyCards;

  @NonNull
  public final RelativeLayout rlMyCoins;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlSignIn;

  @NonNull
  public final RelativeLayout rlVip;

  /**
   * shimmerLayout and shimmerVipLayout are separate ShimmerLayout lookups; the binding holds the
   * views only and starts no animation itself.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final ShimmerLayout shimmerVipLayout;

  /**
   * tvCardNum, tvCoinNum and tvCoins are three distinct TextViews; the binding only looks them up
   * and sets no text.
   */
  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvCoins;

  /**
   * Twelve views plus the root, in bind's lookup order. Six arguments share the RelativeLayout
   * type, so a reordering would compile but bind the wrong rows.
   */
  private MineChargeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDiamondLayout,
      @NonNull RelativeLayout rlCoin,
      @NonNull RelativeLayout rlMyCards,
      @NonNull RelativeLayout rlMyCoins,
      @NonNull RelativeLayout rlShare,
      @NonNull RelativeLayout rlSignIn,
      @NonNull RelativeLayout rlVip,
      @NonNull ShimmerLayout shimmerLayout,
      @NonNull ShimmerLayout shimmerVipLayout,
      @NonNull TextView tvCardNum,
      @NonNull TextView tvCoinNum,
      @NonNull TextView tvCoins) {
    this.rootView = rootView;
    this.llDiamondLayout = llDiamondLayout;
    this.rlCoin = rlCoin;
    this.rlMyCards = rlMyCards;
    this.rlMyCoins = rlMyCoins;
    this.rlShare = rlShare;
    this.rlSignIn = rlSignIn;
    this.rlVip = rlVip;
    this.shimmerLayout = shimmerLayout;
    this.shimmerVipLayout = shimmerVipLayout;
    this.tvCardNum = tvCardNum;
    this.tvCoinNum = tvCoinNum;
    this.tvCoins = tvCoins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineChargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; inflation itself never attaches.
   */
  @NonNull
  public static MineChargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached. When attachToParent is true it is added afterwards with
    // addView, so bind sees the same tree either way.
    View root = inflater.inflate(R$layout.mine_charge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding every listed view below it.
   */
  @NonNull
  public static MineChargeLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource ID.
    int id;
    // Alphabetical lookup order means the reported ID is the alphabetically first missing one. If
    // rl_share and tv_coins are both absent, only rl_share is named.
    missingId: {
      id = R$id.ll_diamond_layout;
      LinearLayout llDiamondLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDiamondLayout == null) {
        break missingId;
      }

      id = R$id.rl_coin;
      RelativeLayout rlCoin = ViewBindings.findChildViewById(rootView, id);
      if (rlCoin == null) {
        break missingId;
      }

      id = R$id.rl_my_cards;
      RelativeLayout rlMyCards = ViewBindings.findChildViewById(rootView, id);
      if (rlMyCards == null) {
        break missingId;
      }

      id = R$id.rl_my_coins;
      RelativeLayout rlMyCoins = ViewBindings.findChildViewById(rootView, id);
      if (rlMyCoins == null) {
        break missingId;
      }

      id = R$id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R$id.rl_sign_in;
      RelativeLayout rlSignIn = ViewBindings.findChildViewById(rootView, id);
      if (rlSignIn == null) {
        break missingId;
      }

      id = R$id.rl_vip;
      RelativeLayout rlVip = ViewBindings.findChildViewById(rootView, id);
      if (rlVip == null) {
        break missingId;
      }

      // The result must be a ShimmerLayout; any other view class under shimmer_layout throws a
      // ClassCastException at this assignment.
      id = R$id.shimmer_layout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R$id.shimmer_vip_layout;
      ShimmerLayout shimmerVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVipLayout == null) {
        break missingId;
      }

      id = R$id.tv_card_num;
      TextView tvCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNum == null) {
        break missingId;
      }

      id = R$id.tv_coin_num;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R$id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      // Constructed only after twelve non-null lookups; the LinearLayout cast of the root is the
      // last thing that can fail.
      return new MineChargeLayoutBinding((LinearLayout) rootView, llDiamondLayout, rlCoin, rlMyCards, rlMyCoins, rlShare, rlSignIn, rlVip, shimmerLayout, shimmerVipLayout, tvCardNum, tvCoinNum, tvCoins);
    }
    // id is reassigned before every lookup, so at this point it names exactly the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
